/*
 * Shows a full-screen, portrait-only error screen that keeps the display awake, with an empty top
 * text and a Retry button that leads back to MainActivity.
 */
package com.talrono.nhlgame.watch.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrono.nhlgame.watch.R;

public class ErrorActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Portrait only
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(      
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_error);
		
	    final TextView textTop = findViewById(R.id.text_top);
	    textTop.setText("");
	    
	    final Button button = findViewById(R.id.button_retry);
	    button.setText("Retry");

	    button.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Finishing after the start keeps this screen off the back stack, so Back from the
	        	// new MainActivity cannot land here again.
	        	startActivity(new Intent(ErrorActivity.this, MainActivity.class));
	        	finish();
	        	
	        	
	        }
		});
		
	}
}
