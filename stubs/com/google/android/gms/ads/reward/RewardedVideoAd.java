// Stand-in for Google's ad SDK rewarded video (com.google.android.gms.ads.reward): only the type.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
