/*
 * Shows the single-player menu screen with the same layout as the multiplayer one, and starts the
 * offer wall and background music player. Start launches quizstart, plays the music and closes
 * this screen. Help opens helppage, about shows a dialog, and exit ends the process. The options
 * menu and the about button show the same dialog.
 */
package com.tallalix.IndonationQuiz;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.ixlera.IndonationQui.R;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

import java.util.ArrayList;

public class Start_game extends ActionBarActivity implements OnClickListener {
	ImageButton start, aboutus, help, exit;
	static SQLiteDatabase handle;
	static ArrayList<String> question, writeanswer, fourchoices;
	/**
	 * This is separate from MultiStart_game's static player, and each class releases only its own.
	 */
	static MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.startgame);
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", LOG_TYPE.PRODUCTION, AD_UNITS.OFFERWALL);
		MobileCore.showOfferWall(this, null);
		
		// The player of an earlier visit is let go before this visit's replaces it.
		if (player != null) {
			player.release();
		}
		player = MediaPlayer.create(this, R.raw.bg);

		start = (ImageButton) findViewById(R.id.start);
		aboutus = (ImageButton) findViewById(R.id.aboutus);
		help = (ImageButton) findViewById(R.id.help);
		exit = (ImageButton) findViewById(R.id.exit);

		start.setOnClickListener(this);
		aboutus.setOnClickListener(this);
		help.setOnClickListener(this);
		exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, quizstart.class);
		Intent ii = new Intent(getApplicationContext(), helppage.class);
		switch (v.getId()) {
		// System.exit(0) ends the whole process right after finish(), so no later lifecycle work
		// on this screen is relied upon.
		case R.id.exit:
			finish();
			System.exit(0);
			break;
		case R.id.help:
			startActivity(ii);
			break;
		case R.id.aboutus:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Hello Friends We are from Example Apps, You can Mail me About Any Suggestion For this Application on : feedback@example.com");
			builder.setTitle("About Developer");
			builder.create().show();

			break;
		// The music is started after the quiz activity is launched, and finish() then removes this
		// menu from the back stack. The static player keeps playing after this instance is gone.
		case R.id.start:
			startActivity(i);
			player.start();
			finish();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single untitled-id item is added, and selecting it is handled in
		// onOptionsItemSelected.
		menu.add("About Us...");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item shows the about dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Hello Friends We are from Example Apps, You can Mail me About Any Suggestion For this Application on : feedback@example.com");
		builder.setTitle("About Developer");
		builder.create().show();
		return super.onOptionsItemSelected(item);
	}

}
