package com.talrono.nhlgame.watch.brs.js;

import android.webkit.JavascriptInterface;

import com.talrono.nhlgame.watch.activity.LiveActivity;
import com.talrono.nhlgame.watch.activity.WebViewActivity;
import com.talrono.nhlgame.watch.utils.Picker;
import com.talrono.nhlgame.watch.utils.SPUtils;

/**
 * The panel page's bridge, "nesjs". The page calls it off the UI thread.
 */
public class NFJavaScript {
	private final WebViewActivity activity;

	public NFJavaScript(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void live(String url) {
		LiveActivity.Call(activity, url);
	}

	@JavascriptInterface
	public void setting(String key, String value) {
		// Saving a key twice keeps the last value, and the next panel load sends it as a query
		// parameter.
		SPUtils.setting(activity, key, value);
	}

	/**
	 * The chosen date is saved as the setting "date" and the panel reloads with it.
	 */
	@JavascriptInterface
	public void datePicker(final String defDate, final String format, final String style) {
		// Views may only be touched on the UI thread, so the picker is shown from there.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Picker.showDatePickerDialog(activity, defDate, format, new Picker.PickerCallback() {

					@Override
					public void done(String date) {
						SPUtils.setting(activity, "date", date);
						// This reloads the panel the same way as elsewhere, so the new date goes
						// out in the next panel URL's query.
						activity.loadUrl(activity.getMainURL() + "/event");
					}
				}, style);
			}
		});
	}

	@JavascriptInterface
	public void chrome(String url) {
		Chrome.create(activity, url, null);
	}

	@JavascriptInterface
	public void actionUtils(String location) {
		activity.actionUtils(location);
	}
}
