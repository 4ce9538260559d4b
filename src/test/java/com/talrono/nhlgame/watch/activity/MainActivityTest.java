/*
 * Starts MainActivity under Robolectric and checks the launch screen. start saves settings into
 * the "keapigames" preferences that getShared reads, then builds the activity from the launcher
 * intent; panel and panelUrl give the other test classes its web view and last loaded URL. The
 * tests cover the delayed first load and its query, the IGNORE shortcut, the loading dialog and
 * the error screen's retry.
 */
package com.talrono.nhlgame.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrono.nhlgame.watch.R;
import com.talrono.nhlgame.watch.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as the launcher does, with the given settings saved first. */
	public static MainActivity start(String... settings) {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences.Editor editor = context.getSharedPreferences("keapigames", 0).edit();
		// Settings are read in key, value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException at the last key.
		for (int i = 0; i < settings.length; i += 2) {
			editor.putString(settings[i], settings[i + 1]);
		}
		editor.commit();
		// The package's launch intent makes the activity start as it does from the home screen.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	public static WebView panel(MainActivity activity) {
		return activity.findViewById(R.id.webView1);
	}

	public static String panelUrl(MainActivity activity) {
		return shadowOf(panel(activity)).getLastLoadedUrl();
	}

	@Test
	public void startLoadsThePanelAfterThreeSecondsAndBackQuits() {
		MainActivity activity = start();
		// Saved after start yet expected in the URL, so the query is built when the panel loads,
		// not at launch.
		SPUtils.setting(activity, "team", "oilers");
		// Nothing is loaded by 2900 ms but the URL is there by 3100 ms, so the first load waits
		// for a time between those two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(panelUrl(activity));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Uri url = Uri.parse(panelUrl(activity));
		// clearQuery leaves scheme, host, port and path for this comparison; the parameters are
		// checked one by one below.
		assertEquals("http://streams.example:6688/nhl/event", url.buildUpon().clearQuery().toString());
		assertEquals("true", url.getQueryParameter("panel"));
		assertEquals("com.talrono.nhlgame.watch", url.getQueryParameter("package"));
		assertEquals("nba", url.getQueryParameter("theme"));
		assertEquals("oilers", url.getQueryParameter("team"));

		// Back finishes at once because AdsExecute.quit, as shown, finishes the activity without
		// an ad.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ignoreLoadsAtOnceFromBaseUrl() {
		// IGNORE skips the wait and BASE_URL replaces the host part; the URL is read right after
		// setup with no idling.
		MainActivity activity = start("IGNORE", "true", "BASE_URL", "http://localhost:8080");
		assertTrue(panelUrl(activity).startsWith("http://localhost:8080/nhl/event?"));
	}

	@Test
	public void loadingDialogShowsWhilePageLoads() {
		MainActivity activity = start();
		WebView webView = panel(activity);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The client's callbacks are called directly: onPageStarted shows a ProgressDialog and
		// onPageFinished dismisses it.
		client.onPageStarted(webView, "http://streams.example:6688/nhl/event", null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		client.onPageFinished(webView, "http://streams.example:6688/nhl/event");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void failedLoadOpensErrorScreenWhoseRetryRestarts() {
		MainActivity activity = start();
		WebView webView = panel(activity);
		// This four-argument onReceivedError should finish MainActivity and start ErrorActivity,
		// whose retry starts MainActivity again and finishes itself.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host",
				"http://streams.example:6688/nhl/event");
		assertTrue(activity.isFinishing());
		Intent error = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());

		ErrorActivity errorActivity = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
		errorActivity.findViewById(R.id.button_retry).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(errorActivity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(errorActivity.isFinishing());
	}
}
