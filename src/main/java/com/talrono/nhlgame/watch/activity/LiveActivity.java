/*
 * Plays a stream page in a video-capable WebView. Callers go through Call, which stores the URL
 * and the launching WebViewActivity in static fields before the activity starts, and onCreate
 * reads both. onCreate builds the banner, toolbar buttons, full-screen video handling and WebView
 * settings, loads the URL, then asks the launcher to run its "live" ad action. Back first goes to
 * the chrome client, then walks WebView history, and only then closes the screen.
 */
package com.talrono.nhlgame.watch.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gamezs.stream.VideoEnabledWebChromeClient;
import com.google.android.gamezs.stream.VideoEnabledWebView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrono.nhlgame.watch.R;
import com.talrono.nhlgame.watch.brs.js.Chrome;
import com.talrono.nhlgame.watch.utils.Trace;

@SuppressLint({ "NewApi", "InflateParams" })
public class LiveActivity extends Activity {

	// Set only by Call. If the activity starts some other way this is null; the try around the
	// user-agent lookup absorbs that, and the null check skips actionUtils.
	private static WebViewActivity webViewActivity;

	// Read by onCreate and openChrome. Each Call overwrites it, and Reload depends on it still
	// holding the same value.
	public static String url;

	// Both statics are stored before startActivity, because the new activity reads them in
	// onCreate.
	public static void Call(WebViewActivity context, String _url) {
		url = _url;
		webViewActivity = context;
		Intent myIntent = new Intent(context, LiveActivity.class);
		context.startActivity(myIntent);
	}

	private VideoEnabledWebView webView;
	private VideoEnabledWebChromeClient webChromeClient;

	public View findCachedViewById(int id) {
		return findViewById(id);
	}

	// Closes this screen and hands the same URL and launching activity to Chrome.create.
	public void openChrome() {
		finish();
		Chrome.create(webViewActivity, url, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView; window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_example);

		// Called after setContentView because showAdMob looks up llBannerPlayer in the inflated
		// layout.
		showAdMob();

		// Save the web view
		webView = (VideoEnabledWebView) findCachedViewById(R.id.webView);
		 
		((TextView) findCachedViewById(R.id.tvTitle)).setText(R.string.app_name);
		findCachedViewById(R.id.imageViewBack).setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				finish();
			}

		});
		findCachedViewById(R.id.imageViewReload).setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				// Reload starts a fresh LiveActivity and finishes this one. The intent carries no
				// data, so the new instance loads from the static url again.
				Intent intent = new Intent(LiveActivity.this,LiveActivity.class); 
				startActivity(intent); 
				finish(); 
				Toast.makeText(LiveActivity.this, "Refreshed",Toast.LENGTH_SHORT).show(); 
			}
		});
		// Initialize the VideoEnabledWebChromeClient and set event handlers
		View nonVideoLayout = findCachedViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) findCachedViewById(R.id.videoLayout);
		// Inflated with no parent and handed to the chrome client together with the two layouts
		// and the WebView.
		View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

		webChromeClient = new VideoEnabledWebChromeClient(this, nonVideoLayout, videoLayout, loadingView, webView)
		{
			// Hide the progress bar once the page has loaded
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress runs from 0 to 100, and the bar is hidden only when it reaches 100.
				// Nothing shown here makes the bar visible again for later page loads.
				if (progress >= 100)
					findCachedViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
			}
		};

		webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
			@Override
			public void toggledFullscreen(boolean fullscreen) {
				// Switch window flags and orientation with the video's full-screen state
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				// The flags are changed on the attributes object and take effect only when
				// setAttributes runs at the end. Entering full screen also locks landscape, and
				// leaving it returns to portrait.
				if (fullscreen) {
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					// SYSTEM_UI_FLAG_LOW_PROFILE needs API level 14 (Ice Cream Sandwich), so the
					// call is guarded.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					// This also removes the keep-screen-on flag that onCreate added, so once a
					// video leaves full screen the display can sleep.
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				getWindow().setAttributes(attrs);
			}
		});
		webView.setWebChromeClient(webChromeClient);
		// Call private class InsideWebViewClient
		webView.setWebViewClient(new InsideWebViewClient());
 
 

		WebSettings websettings = webView.getSettings();
		// Enable javascript on the web view
		websettings.setJavaScriptEnabled(true);
		// Save session.
		websettings.setDomStorageEnabled(true);
		
		// Enable built in zoom control
		websettings.setBuiltInZoomControls(true);
		// Disable the displaying of zoom controls on screen
		websettings.setDisplayZoomControls(false);
	        // True if the WebView should support access to content URLs
		websettings.setAllowContentAccess(true);
	        // True if the WebView should support file access 
		websettings.setAllowFileAccess(true);
	        // True if the WebView should support cross-application file url 
		websettings.setAllowFileAccessFromFileURLs(false);
	        // True if the WebView should support universal file url 
		websettings.setAllowUniversalAccessFromFileURLs(false);
		
		try {
			// The "liveagent" preference replaces the WebView user agent unless it is "disable".
			// That is also the default when the key is missing, so the WebView keeps its own agent
			// unless a value is stored.
			String agentcache = webViewActivity.getShared().getString("liveagent", "disable");
			if(!"disable".equals(agentcache)){
				webView.getSettings().setUserAgentString(agentcache);
			}
		} catch (Exception e) {	}
		
		// Takes the static url from Call. That value is null if Call never ran in this process.
		webView.loadUrl(url);
		  
		
		try { 						
				if(webViewActivity != null){
				// The "live" ad action is requested after the page load has started. A failure is
				// logged and never stops the screen.
				webViewActivity.actionUtils("live");						 
				}	 	  
			
		} catch (Exception e) {
			Trace.e("load Ads live error ",e);
		}
	}
	
	// Reads the banner unit id from the "keapigames" preferences through MainActivity.getBanerAds.
	// "disable", which is also the default, means no banner is created. Any other value adds a
	// medium-rectangle AdView to llBannerPlayer and requests an ad.
	private final void showAdMob(){ 
		SharedPreferences preferences = getSharedPreferences("keapigames", MODE_PRIVATE);  
		String adUnitId = MainActivity.getBanerAds(preferences);
		if ("disable".equals(adUnitId)) {
			return;
		}
		final AdView adViewBanner = new AdView(this);
		adViewBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adViewBanner.setAdUnitId(adUnitId);
		// Add the AdView to the view hierarchy
	    LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.llBannerPlayer); 
	    linearLayout.addView(adViewBanner);
	    //Add request AdView
	    try {
	      AdRequest adRequest = new AdRequest.Builder()         
	          .build();
	      adViewBanner.loadAd(adRequest);
	      adViewBanner.setAdListener(new AdListener() {
	      
	      	@Override
	      		public void onAdLoaded() {
	      		  super.onAdLoaded();
	      		  // When an ad arrives, the banner view is enabled.
	      		  adViewBanner.setEnabled(true);			 
	      		}
	      	});
		} catch (Exception e) { }   		
	}
 
	// Every link the page follows is loaded back into the same view. Returning true tells WebView
	// the navigation has been handled.
	private class InsideWebViewClient extends WebViewClient {
		@Override
		// Force links to be opened inside WebView and not in Default Browser
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		// A true result means the chrome client consumed the press. Otherwise Back steps through
		// page history, and the activity closes only when there is no history left.
		if (!webChromeClient.onBackPressed()) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else { 
				super.onBackPressed(); 
			}
		}
	}

 
}
