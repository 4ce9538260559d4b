// Stand-in for the video web view library (com.google.android.gamezs.stream): a WebView a layout inflates.
package com.google.android.gamezs.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VideoEnabledWebView extends WebView {
	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
