package com.talrono.nhlgame.watch.brs;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.talrono.nhlgame.watch.activity.WebViewActivity;
import com.talrono.nhlgame.watch.utils.Trace;

/**
 * The panel's chrome client: the page's JavaScript dialogs show, and its console goes to Trace.
 */
public class ChromeClient extends WebChromeClient {

	public ChromeClient(WebViewActivity activity) {
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		Trace.d("Console: " + message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
		// Returning true marks the message as handled, so WebView does not log it again itself.
		return true;
	}
}
