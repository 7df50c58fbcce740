/*
 * Opens Android alert dialogs over the activity that f.F() returns, and builds and shows each one
 * on that activity's UI thread.
 */
package com.gamelib.engine.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Android dialogs over the running activity, shown on its UI thread. */
public class Dialogs {
	public static void show(String title, String message) {
		show(title, message, null);
	}

	public static void show(String title, String message, DialogInterface.OnClickListener listener) {
		open(title, message, listener, false);
	}

	/** OK and Cancel, both reported to the listener. */
	public static void confirm(String title, String message, DialogInterface.OnClickListener listener) {
		open(title, message, listener, true);
	}

	public static void alert(String title, String message) {
		show(title, message);
	}

	/**
	 * show and alert give only an OK button, and confirm adds Cancel. One listener receives both
	 * buttons and tells them apart by its which argument; a null listener just closes the dialog.
	 */
	private static void open(final String title, final String message,
			final DialogInterface.OnClickListener listener, final boolean cancel) {
		final Activity activity = org.loon.framework.android.game.b.f.F();
		// From another thread, runOnUiThread posts the work, so open returns before the dialog
		// appears.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setPositiveButton(android.R.string.ok, listener);
				if (cancel)
					builder.setNegativeButton(android.R.string.cancel, listener);
				builder.show();
			}
		});
	}
}
