// Stand-in for the ads library's listener (com.game.unity.ads).
package com.game.unity.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public interface AdsListener {
	void onAdLoaded(AdView adView);

	void onAdFailedToLoad(int errorCode);

	void loadDone();

	void onAdLoaded(InterstitialAd admobInterstitial);

	void onAdLoaded(RewardedVideoAd rewardedVideoAd);
}
