/*
 * Reports whether the device is online by asking ConnectivityManager through the activity from
 * f.F(); with no active network it reports false.
 */
package com.mirorix.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GameProvider {
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) org.loon.framework.android.game.b.f.F()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
