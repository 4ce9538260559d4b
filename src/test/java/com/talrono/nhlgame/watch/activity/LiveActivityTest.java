/*
 * Checks the stream screen under Robolectric. Each test starts the app, calls live on the panel's
 * "nesjs" bridge as the page would, and builds LiveActivity from the intent that call started, so
 * the stream URL reaches the screen by the app's own path. The tests cover what the screen loads
 * and shows, how full-screen video and back interact, what the header icons do and how openChrome
 * hands the stream off.
 */
package com.talrono.nhlgame.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrono.nhlgame.watch.R;
import com.talrono.nhlgame.watch.brs.js.NFJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
	/**
	 * Every test opens this URL, and the load and Chrome checks compare against it.
	 */
	private static final String STREAM = "http://streams.example/live/7";

	/** Opens the stream screen through the panel's bridge, as the page does. */
	private LiveActivity openLive(String... settings) {
		MainActivity main = MainActivityTest.start(settings);
		((NFJavaScript) shadowOf(MainActivityTest.panel(main)).getJavascriptInterface("nesjs")).live(STREAM);
		// getNextStartedActivity takes the intent that live started, so LiveActivity is created
		// with whatever that intent carries.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
	}

	private static WebView stream(LiveActivity live) {
		return live.findViewById(R.id.webView);
	}

	@Test
	public void showsTheStreamWithTitleBannerAndAgent() {
		// Settings come as key, value pairs: "liveagent" should become the stream's user agent and
		// "YOUR_AD_UNIT_ID" the banner's ad unit.
		LiveActivity live = openLive("liveagent", "StreamAgent/1", "YOUR_AD_UNIT_ID", "ca-app-pub-1/2");
		assertEquals(STREAM, shadowOf(stream(live)).getLastLoadedUrl());
		assertEquals("StreamAgent/1", stream(live).getSettings().getUserAgentString());
		assertEquals(live.getString(R.string.app_name), ((TextView) live.findViewById(R.id.tvTitle)).getText().toString());
		AdView banner = (AdView) ((LinearLayout) live.findViewById(R.id.llBannerPlayer)).getChildAt(0);
		// MEDIUM_RECTANGLE is one shared constant, so assertSame proves the banner was given that
		// size.
		assertSame(AdSize.MEDIUM_RECTANGLE, banner.getAdSize());
		assertEquals("ca-app-pub-1/2", banner.getAdUnitId());
		// AdsExecute logs "ads location " plus its argument under the tag Trace, so this finds the
		// screen asking the ads for location "live".
		assertTrue(ShadowLog.getLogsForTag("Trace").stream().anyMatch(log -> log.msg.equals("ads location live")));

		// At progress 100 the progress bar is expected to be INVISIBLE.
		shadowOf(stream(live)).getWebChromeClient().onProgressChanged(stream(live), 100);
		assertEquals(View.INVISIBLE, live.findViewById(R.id.progressBar).getVisibility());
	}

	@Test
	public void fullScreenVideoTurnsLandscapeAndBackLeavesItThenTheScreen() {
		LiveActivity live = openLive();
		View video = new View(live);
		// A one-element array lets the anonymous callback set a flag, because captured locals must
		// be effectively final.
		boolean[] hidden = { false };
		shadowOf(stream(live)).getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
			@Override
			public void onCustomViewHidden() {
				hidden[0] = true;
			}
		});
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
		ViewGroup videoLayout = live.findViewById(R.id.videoLayout);
		assertSame(video, videoLayout.getChildAt(0));
		assertEquals(View.VISIBLE, videoLayout.getVisibility());
		assertEquals(View.INVISIBLE, live.findViewById(R.id.nonVideoLayout).getVisibility());

		// The first back only leaves full screen: the callback fires, portrait returns, the video
		// is removed and the screen stays open; the second back then finishes it.
		live.onBackPressed();
		assertTrue(hidden[0]);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
		assertEquals(0, videoLayout.getChildCount());
		assertEquals(View.VISIBLE, live.findViewById(R.id.nonVideoLayout).getVisibility());
		assertFalse(live.isFinishing());

		live.onBackPressed();
		assertTrue(live.isFinishing());
	}

	@Test
	public void backIconClosesAndReloadIconRestarts() {
		LiveActivity live = openLive();
		live.findViewById(R.id.imageViewReload).performClick();
		assertEquals(LiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		assertTrue(live.isFinishing());
		assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());

		// A second screen is opened because reload has already finished the first.
		LiveActivity other = openLive();
		other.findViewById(R.id.imageViewBack).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void openChromeReopensTheStreamInChrome() {
		LiveActivity live = openLive();
		live.openChrome();
		assertTrue(live.isFinishing());
		Intent intent = shadowOf(live).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.android.chrome", intent.getPackage());
		assertEquals(STREAM, intent.getDataString());
	}
}
