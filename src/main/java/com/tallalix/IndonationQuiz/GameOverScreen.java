/*
 * Shows the game-over layout full screen with an animated logo, then after five seconds opens the
 * login screen and closes itself. The timer started in onCreate is the only way out, because back
 * presses are ignored, and onDestroy cancels that timer.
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

import java.util.Timer;
import java.util.TimerTask;

public class GameOverScreen extends Activity 
{
	ImageView iv;
	Intent i;
	Timer t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameover);
		
		iv=(ImageView)findViewById(R.id.logo1);
		Animation a = AnimationUtils.loadAnimation(this, R.anim.over);
		iv.startAnimation(a);
		i=new Intent(getApplicationContext(),Login.class);
		// Return to the login screen after five seconds
		TimerTask task = new TimerTask() 
		{
			 @Override
			 public void run() 
			 {
				 startActivity(i);
				 GameOverScreen.this.finish();
			 }
		 };
		 t = new Timer();
		 // The delay is 5000 ms and the task runs once, on the Timer's own background thread
		 // rather than the UI thread.
		 t.schedule(task, 5000);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling keeps a task that has not fired yet from starting Login after this activity
		// has already been destroyed.
		t.cancel();
	}
	@Override
	public void onBackPressed()
	{
		
	}

	
}
