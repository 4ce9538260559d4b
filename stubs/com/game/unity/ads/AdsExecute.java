// Stand-in for the ads library's ad controller (com.game.unity.ads): it loads and shows no ad.
package com.game.unity.ads;

import android.app.Activity;

public class AdsExecute {
	private final Activity activity;

	public AdsExecute(Activity activity, AdsListener listener) {
		this.activity = activity;
	}

	public void actionUtils(String location) {
		Trace.d("ads location " + location);
	}

	// The library would show an exit ad first; this one closes the activity at once.
	public void quit(Runnable afterAd) {
		activity.finish();
	}
}
