// Stand-in for Google's ad SDK request (com.google.android.gms.ads).
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
