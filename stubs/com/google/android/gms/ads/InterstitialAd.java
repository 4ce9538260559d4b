// Stand-in for Google's ad SDK interstitial (com.google.android.gms.ads): only the type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
