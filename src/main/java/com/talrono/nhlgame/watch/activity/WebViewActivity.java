/*
 * Hosts the main full-screen, portrait WebView. onCreate sets custom clients, a JavaScript bridge,
 * cookies, caching and a user agent from preferences, then loads getMainURL()+"/event", either
 * after a three-second timer or at once. Subclasses supply settings and create adsExecute.
 * actionUtils forwards ad actions to adsExecute on the UI thread, and every load goes through
 * loadUrl.
 */
package com.talrono.nhlgame.watch.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.game.unity.ads.AdsExecute;
import com.game.unity.ads.BaseAndroidActivity;
import com.talrono.nhlgame.watch.R;
import com.talrono.nhlgame.watch.brs.ChromeClient;
import com.talrono.nhlgame.watch.brs.DialogWebViewClient;
import com.talrono.nhlgame.watch.brs.js.NFJavaScript;
import com.talrono.nhlgame.watch.utils.SPUtils;
import com.talrono.nhlgame.watch.utils.Trace;

public abstract class WebViewActivity extends BaseAndroidActivity {
	private WebView webView;
	/**
	 * Created by subclasses and null until then, which actionUtils allows for.
	 */
	protected AdsExecute adsExecute;
	/**
	 * Appended as the last path segment by getMainURL.
	 */
	private String tournament = "nhl";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// Portrait only
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				// Fullscreen
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(      
		                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.webview);

		webView = findViewById(R.id.webView1);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebViewClient(new DialogWebViewClient(this));
		webView.setWebChromeClient(new ChromeClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		
		// Pages in this view can call the NFJavaScript object through the global name "nesjs".
		webView.addJavascriptInterface(new NFJavaScript(this), "nesjs");

		webView.getSettings().setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webView.getSettings().setLoadWithOverviewMode(true);
		}
	
		CookieManager.getInstance().setAcceptCookie(true);
	
		// enable cache
		webView.getSettings().setDomStorageEnabled(true);
		// 8 * 1024 * 1024 = 8,388,608 bytes of app cache.
		webView.getSettings().setAppCacheMaxSize( 8 * 1024 * 1024); 
		String appCachePath = getCacheDir().getAbsolutePath();  
		webView.getSettings().setAppCachePath(appCachePath); 
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		// LOAD_NO_CACHE makes each load go to the network, whatever the app-cache settings above
		// say.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE ); 
		try {
			String ua = "Mozilla/5.0 (Linux; Android 6.0.1; Nexus 6P Build/MMB29P) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.83 Mobile)";

			// The "agent" preference overrides the built-in string. If it is "disable", the
			// WebView keeps its own agent.
			String agentcache = getShared().getString("agent", ua);
			if (!"disable".equals(agentcache)) {
				webView.getSettings().setUserAgentString(agentcache);
			}
		} catch (Exception e) {
		}

		try {
			// Unless IGNORE is "true", the first page loads from onFinish, 3000 ms after start;
			// onTick does nothing. If reading the preference throws, the page loads at once.
			if(!getShared().getString("IGNORE" , "false").trim().equals("true")){
				new CountDownTimer(3000, 3000) {
					
					@Override
					public void onTick(long millisUntilFinished) {
						
					}
					
					@Override
					public void onFinish() {
						loadUrl(getMainURL()+"/event");
					} 
				}.start();
			}else{ 
				Trace.e("loadnow");					
				loadUrl(getMainURL()+"/event"); 
			} 
		} catch (Exception e) { 
			loadUrl(getMainURL()+"/event"); 
		}
		 
	} 
	
	

	public void actionUtils(final String location) {
		// Posted to the UI thread, so the method can be called from threads other than the main
		// one.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adsExecute != null) {
					adsExecute.actionUtils(location);
				}
			}

		});
	}
 
	public String getMainURL() {
		try {
			String baseUrl = getShared().getString("BASE_URL", "http://streams.example:6688").trim();
			Trace.e(baseUrl);
			
			return baseUrl + "/" + tournament;  
			
		} catch (Exception e) { 
		}
		// Reached only if reading the preference throws.
		return "http://streams.example:6688/" + tournament;
 
	}

	public void dismissWebView() {
		try {
			if (webView != null) {
				// This stops the current load only; the view and its page stay in place.
				webView.stopLoading();
			}
		} catch (Exception e) {
			Log.e("Google", "dismiss", e);
		}
	}

	public void loadUrl(String url){
		// Each URL is rewritten by SPUtils.getUrl before loading. webView must already be set by
		// onCreate.
		url = SPUtils.getUrl(this, url);
		Trace.e("LoadURL "+url);
		 
		webView.loadUrl(url);
		 
 
	}

}
