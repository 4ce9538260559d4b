/*
 * Supplies the settings WebViewActivity asks for by reading the shared preferences from getShared,
 * each key with its own fallback, and builds the AdsExecute the base class uses. On its first
 * creation in a process it reports an app install on a background thread. The first interstitial
 * load triggers the "start" ad action once per instance, and Back is handed to adsExecute.quit.
 */
package com.talrono.nhlgame.watch.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.game.unity.ads.AdsExecute;
import com.game.unity.ads.AdsListener;
import com.game.unity.ads.FacebookHelper;
import com.game.unity.ads.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.talrono.nhlgame.watch.utils.Trace;

public class MainActivity extends WebViewActivity {

	/**
	 * Set by the first interstitial load, so later loads do not fire "start" again. It is reset
	 * only when a new activity instance is created.
	 */
	private boolean isShow = false;

	@Override
	public void buildParams(Uri.Builder builder) {
	}

	@Override
	public String getAdsLocation() {
		return getShared().getString("ADMOB_LOCATION", "live start stand");
	}

	public String getFBAppId() {
		return getShared().getString("FB_APP_ID", "YOUR_FB_APP_ID");
	}
	
 
	@Override
	public String getOneSignalAppId() {
		return getShared().getString("ONE_SIGNAL_APP_ID", "YOUR_ONESIGNAL_APP_ID").trim();
	}

	@Override
	public String getInterAds() {
		return getShared().getString("YOUR_AD_INTERSTITIAL_ID", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}

	@Override
	public String getBanerAds() {
		return getBanerAds(getShared());
	}
	
	/**
	 * Static so that LiveActivity can read the banner id from its own preferences without a
	 * MainActivity. The "disable" default is the value LiveActivity treats as "no banner".
	 */
	public static String getBanerAds(SharedPreferences share) {
		return share.getString("YOUR_AD_UNIT_ID", "disable");
	}

	@Override
	public String getAppAdsId() {
		return getShared().getString("APP_ADS_ID", "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
					  
	}

	@Override
	public String getRewardAds() {
		return getShared().getString("ADMOB_REWARD_ID", "disable").trim();
	}

	@Override
	public int getAdsPosition() {
		// A fixed position; unlike the other settings, it is not read from preferences.
		return 1;
	}

	@Override
	public String getGoogleAnalytics() {
		return getShared().getString("ANALYTICS", "disable").trim();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FB_PUSH is static, so the install report runs at most once per process, even when the
		// activity is recreated. The flag is checked and set on the main thread before the task
		// starts.
		if (!FB_PUSH) {
			FB_PUSH = true;
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					try {
						FacebookHelper.appInstall(MainActivity.this, Utils.getPackageName(MainActivity.this),
								getFBAppId());
					} catch (Throwable e) {
						Log.e("Google:", "Error ", e);
					}
					return null;
				}

			}.execute();
		}
	}

	private static boolean FB_PUSH = false;

	@Override
	protected void intitActivityController() {
		Trace.d("========== intitActivityController   =========");
		// Fills in the adsExecute field declared by WebViewActivity. actionUtils checks it for
		// null, but onBackPressed uses it directly.
		adsExecute = new AdsExecute(this, new AdsListener() {
			@Override
			public void onAdLoaded(final AdView adView) {
				Trace.e("Ad loaded: " + adView.getHeight()); 
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Trace.e("onAdFailedToLoad: " + errorCode);
			}

			@Override
			public void loadDone() {
				Trace.d("========== AdsExecute loadDone");
			}

			@Override
			public void onAdLoaded(InterstitialAd admobInterstitial) {
				Trace.e("AdmobInterstitial onAdLoaded");
				if (!isShow) {
					isShow = true;
					adsExecute.actionUtils("start");
				}
			}

			@Override
			public void onAdLoaded(RewardedVideoAd rewardedVideoAd) {
				Trace.e("RewardedVideoAd onAdLoaded");
			}
		});

	}

	@Override
	public String getRewardVideoAdsLocation() {
		return getShared().getString("ADMOB_REWARD_LOCATION", "disable").trim();
	}

	@Override
	public void onBackPressed() {
		// Back never calls super, so this activity closes only if adsExecute.quit does so.
		adsExecute.quit(null);
	}
}
