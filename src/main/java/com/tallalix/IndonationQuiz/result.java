/*
 * Shows the result layout for five seconds, after which a TimerTask closes this screen and opens
 * Login. onDestroy cancels the Timer, so a screen closed earlier opens no Login.
 */
package com.tallalix.IndonationQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixlera.IndonationQui.R;

import java.util.Timer;
import java.util.TimerTask;

public class result extends Activity {
	ImageView iv;
	Timer t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_result);

		iv = (ImageView) findViewById(R.id.logo1);

		TimerTask task = new TimerTask() {
			Intent i = new Intent(getApplicationContext(), Login.class);

			@Override
			public void run() {
				// run executes on the Timer's own thread, so finish and startActivity are called
				// from there rather than from the UI thread.
				result.this.finish();
				startActivity(i);
			}
		};

		t = new Timer();
		t.schedule(task, 5000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		t.cancel();
	}
}
