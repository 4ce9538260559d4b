// Stand-in for the ads library's logger (com.game.unity.ads): it writes to android.util.Log.
package com.game.unity.ads;

import android.util.Log;

public class Trace {
	private static final String TAG = "Trace";

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}

	public static void e(String message, Throwable e) {
		Log.e(TAG, message, e);
	}
}
