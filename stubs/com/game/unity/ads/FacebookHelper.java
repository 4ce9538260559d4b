// Stand-in for the ads library's Facebook helper (com.game.unity.ads): it logs the event and sends nothing.
package com.game.unity.ads;

import android.content.Context;

public class FacebookHelper {
	public static void appInstall(Context context, String packageName, String appId) {
		Trace.d("app install " + packageName + " for " + appId);
	}
}
