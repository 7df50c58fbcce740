package com.gamelib.engine.util;

/**
 * density is static, so one value serves every layout in the process.
 */
public class Metrics {
	/** Pixels per layout unit. */
	public static int density = 1;
}
