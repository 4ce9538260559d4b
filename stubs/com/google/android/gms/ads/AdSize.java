// Stand-in for Google's ad SDK banner sizes (com.google.android.gms.ads).
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * This size has no width or height, unlike the SDK's MEDIUM_RECTANGLE, which is 300 by 250.
	 */
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();

	private AdSize() {
	}
}
