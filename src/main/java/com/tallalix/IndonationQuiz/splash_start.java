/*
 * Initialises the StartApp SDK, shows its splash, and animates the logo. After five seconds it
 * moves on to Login and closes itself; onDestroy cancels the pending timer.
 */
package com.tallalix.IndonationQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixlera.IndonationQui.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

public class splash_start extends Activity {
	ImageView go;
	Timer t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		// The no-title feature is requested before setContentView, because window features can no
		// longer be set once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen_start);
		go = (ImageView) findViewById(R.id.logo1);
		Animation obj = AnimationUtils.loadAnimation(this, R.anim.anim);
		go.startAnimation(obj);

		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// Login is started from the Timer's thread, and finish keeps the splash out of the
				// back stack.
				Intent nextActivity = new Intent(splash_start.this,Login.class);	   
				startActivity(nextActivity);
				finish();

			}
		};

		t = new Timer();
		t.schedule(task, 5000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash closed before its 5 seconds opens no Login.
		t.cancel();
	}
}
