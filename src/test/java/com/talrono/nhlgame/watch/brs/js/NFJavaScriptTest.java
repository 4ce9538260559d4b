/*
 * Drives the "nesjs" bridge against a running MainActivity. Each test starts the app with IGNORE
 * so the panel loads during setup, takes the bridge object from the web view and calls its methods
 * as the page would; results are read from the panel's last URL, the latest dialog, started
 * intents and the Trace log.
 */
package com.talrono.nhlgame.watch.brs.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.DatePicker;

import com.talrono.nhlgame.watch.activity.MainActivity;
import com.talrono.nhlgame.watch.activity.MainActivityTest;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NFJavaScriptTest {
	private MainActivity activity;
	private NFJavaScript nesjs;

	@Before
	public void startApp() {
		activity = MainActivityTest.start("IGNORE", "true");
		nesjs = (NFJavaScript) shadowOf(MainActivityTest.panel(activity)).getJavascriptInterface("nesjs");
	}

	private Uri reloadedPanel() {
		return Uri.parse(MainActivityTest.panelUrl(activity));
	}

	@Test
	public void settingGoesWithTheNextPanelUrlAndReplacesItsOldValue() {
		// Saving a key twice keeps only the latest value, and only once, in the next panel URL.
		nesjs.setting("team", "oilers");
		nesjs.setting("team", "flames");
		activity.loadUrl(activity.getMainURL() + "/event");
		assertEquals("flames", reloadedPanel().getQueryParameter("team"));
		assertEquals(1, reloadedPanel().getQueryParameters("team").size());

		// A "settingskey" value that is not JSON must still let the URL be built with its other
		// parameters.
		activity.getShared().edit().putString("settingskey", "not json").commit();
		activity.loadUrl(activity.getMainURL() + "/event");
		assertEquals("true", reloadedPanel().getQueryParameter("panel"));
		assertTrue(reloadedPanel().getQueryParameter("osversion").length() > 0);
	}

	private DatePickerDialog openPicker(String defDate, String format) {
		// The test runs on the main thread, so runOnUiThread runs the picker at once and the
		// dialog exists on return.
		nesjs.datePicker(defDate, format, null);
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void datePickerOpensOnTheGivenDateOrToday() {
		// The two-digit year "24" opens as 2024; Calendar months count from zero, so month 3 is
		// MARCH.
		DatePicker picker = openPicker("24/3/5", null).getDatePicker();
		assertEquals(2024, picker.getYear());
		assertEquals(Calendar.MARCH, picker.getMonth());
		assertEquals(5, picker.getDayOfMonth());

		Calendar today = Calendar.getInstance();
		// A month or day out of range, a missing part or text that is not a date each open the
		// picker on today.
		for (String notADate : new String[] { "2024/13/5", "2024/3/32", "2024/3", "soon" }) {
			picker = openPicker(notADate, null).getDatePicker();
			assertEquals(notADate, today.get(Calendar.YEAR), picker.getYear());
			assertEquals(notADate, today.get(Calendar.MONTH), picker.getMonth());
			assertEquals(notADate, today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
		}
	}

	private void choose(DatePickerDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the work posted to the main looper, so the reload after the choice lands
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chosenDateReloadsThePanel() {
		choose(openPicker("2024/3/5", null));
		// Without a format the chosen date comes back padded as 2024/03/05; with "dd.MM.yyyy",
		// 2025/12/31 becomes 31.12.2025.
		assertEquals("2024/03/05", reloadedPanel().getQueryParameter("date"));

		choose(openPicker("2025/12/31", "dd.MM.yyyy"));
		assertEquals("31.12.2025", reloadedPanel().getQueryParameter("date"));
	}

	@Test
	public void chromeOpensTheLinkInChrome() {
		nesjs.chrome("http://streams.example/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.android.chrome", intent.getPackage());
		assertEquals("http://streams.example/news", intent.getDataString());
	}

	@Test
	public void actionUtilsHandsTheLocationToTheAds() {
		nesjs.actionUtils("start");
		assertTrue(ShadowLog.getLogsForTag("Trace").stream().anyMatch(log -> log.msg.equals("ads location start")));
	}
}
