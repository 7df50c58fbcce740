package com.mirorix.core;

/** The running level's score rate. */
public class SessionState {
	/**
	 * Static, so one value serves every screen.
	 */
	public static int scoreRate = 1;
}
