/*
 * Sends debug, info and error messages to the Android log, all under one fixed tag.
 */
package com.gamelib.engine.util;

public class Log {
	private static final String TAG = "game";

	public static void debug(String message) {
		android.util.Log.d(TAG, message);
	}

	public static void print(String message) {
		android.util.Log.i(TAG, message);
	}

	public static void error(String message) {
		android.util.Log.e(TAG, message);
	}
}
