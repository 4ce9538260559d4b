package com.talrono.nhlgame.watch.brs.js;

import android.content.Intent;
import android.net.Uri;

import com.talrono.nhlgame.watch.activity.WebViewActivity;

public class Chrome {
	private static final String CHROME_PACKAGE = "com.android.chrome";

	/**
	 * Opens url outside the app in the browser of packageName, Chrome when null.
	 */
	public static void create(WebViewActivity activity, String url, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// With the package set, only that browser can take the link; if it is not installed,
		// startActivity throws ActivityNotFoundException.
		intent.setPackage(packageName == null ? CHROME_PACKAGE : packageName);
		activity.startActivity(intent);
	}
}
