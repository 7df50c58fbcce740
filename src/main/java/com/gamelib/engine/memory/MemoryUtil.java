package com.gamelib.engine.memory;

public class MemoryUtil {
	/** Asks the runtime to free what the game has let go of. */
	public static void clear() {
		// This only asks; the runtime may collect later or not at all.
		System.gc();
	}
}
