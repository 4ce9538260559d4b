// Stand-in for the ads library's base activity (com.game.unity.ads), which no registry serves.
// It declares what the app's activities override, keeps the app's preferences and counts starts.
package com.game.unity.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public abstract class BaseAndroidActivity extends Activity {
	private static final String PLAYED_KEY = "played";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getShared().edit().putInt(PLAYED_KEY, getPlayed() + 1).apply();
		intitActivityController();
	}

	public SharedPreferences getShared() {
		return getSharedPreferences("keapigames", MODE_PRIVATE);
	}

	public int getPlayed() {
		return getShared().getInt(PLAYED_KEY, 0);
	}

	protected abstract void intitActivityController();

	public abstract void buildParams(Uri.Builder builder);

	public abstract String getAdsLocation();

	public abstract String getOneSignalAppId();

	public abstract String getInterAds();

	public abstract String getBanerAds();

	public abstract String getAppAdsId();

	public abstract String getRewardAds();

	public abstract int getAdsPosition();

	public abstract String getGoogleAnalytics();

	public abstract String getRewardVideoAdsLocation();
}
