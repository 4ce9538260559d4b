package com.talrono.nhlgame.watch.brs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrono.nhlgame.watch.activity.ErrorActivity;
import com.talrono.nhlgame.watch.activity.WebViewActivity;

/**
 * Shows a loading dialog while a panel page loads, and opens ErrorActivity when it fails.
 */
public class DialogWebViewClient extends WebViewClient {
	private final WebViewActivity activity;
	private ProgressDialog dialog;

	public DialogWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// onPageStarted can fire again before the last page finishes, as on a redirect; the null
		// check keeps one dialog open.
		if (dialog == null) {
			dialog = ProgressDialog.show(activity, null, "Loading...");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dismissDialog();
	}

	// The framework calls this form for the main page's failures only.
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The dialog is dismissed before finish(), because a dialog still showing when its
		// activity ends leaks its window.
		dismissDialog();
		activity.startActivity(new Intent(activity, ErrorActivity.class));
		activity.finish();
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so that the next page start shows a new dialog.
			dialog = null;
		}
	}
}
