/*
 * Runs one round of a multiplayer quiz. onCreate reads the stored login id and up to three saved
 * phone numbers, binds four answer buttons and three helpline buttons, loads the first question
 * and shows the other players' names. loadQuestionNumber posts a random question number over HTTP,
 * fills the buttons from the JSON reply and starts a one-second Timer, and onClick grades each tap
 * against the shared rightAnswer. A right answer marks the level, reports a score through
 * levelupdate and loads the next question; a wrong answer or 60 timer ticks open GameOverScreen
 * and post an offline status through logout. The fields QuestionCount, rightAnswer, timer and
 * seconds carry this state between the UI thread and the timer thread.
 */
package com.tallalix.IndonationQuiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlera.IndonationQui.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiQuizstart extends Activity implements View.OnClickListener {

	/**
	 * The 1-based number of the question on screen. It starts at 1, rises by one after each right
	 * answer, and loadQuestionNumber ends the round when it equals numberOfQuestion.
	 */
	int QuestionCount = 1;
	/**
	 * With 15, questions 1 to 14 are asked; the fourteenth right answer raises QuestionCount to
	 * 15, and the next load opens the result screen instead of fetching another question.
	 */
	private int numberOfQuestion = 15;

	/**
	 * Labels of the level ladder. l1 to l14 are bound in onCreate and coloured by Levelshow as
	 * levels are passed.
	 */
	TextView questiondisp, l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12,
			l13, l14, l15;

	Button answerA, answerB, answerC, answerD;

	/**
	 * lifeA removes two answers, lifeB marks the right answer in green, and lifeC offers a call to
	 * a saved number.
	 */
	ImageButton lifeA, lifeB, lifeC;

	/**
	 * Points first at the "UNIQUEID" file and is then reassigned to the "Mobileno" file in
	 * onCreate, so every later read, including the lifeC dialog, sees the phone numbers.
	 */
	private SharedPreferences spref;

	SharedPreferences.Editor editor;

	private SharedPreferences spref2;

	/**
	 * The last HTTP reply entity, overwritten by each of loadQuestionNumber, levelupdate and
	 * logout.
	 */
	HttpEntity response;
	String s = null;

	/**
	 * The text of the correct answer from the last reply. It is null whenever no question loaded
	 * fully, and onClick ignores taps in that state.
	 */
	String rightAnswer;

	ArrayList<NameValuePair> values;

	private ArrayList<NameValuePair> currentlevel;

	/**
	 * Set to the number of the question just answered right, then read by Levelshow to pick the
	 * label and the score to send.
	 */
	private int level = 0;

	/**
	 * For each helpline, 0 means unused and any positive value means used; a tap on a used
	 * helpline hides its button.
	 */
	int life1 = 0, life2 = 0, life3 = 0;

	boolean proceedToNextQuestion;

	/**
	 * Each question gets its own Timer, created in Timer() and cancelled on a right or wrong
	 * answer, on timeout or in onDestroy.
	 */
	private Timer timer;
	private TimerTask task;

	/**
	 * Counts ticks of the current timer; at 60 the round ends as lost.
	 */
	int seconds = 0;

	Intent logoutintent;
	private ArrayList<NameValuePair> LogoutDetail;

	private String id;

	/**
	 * Opponent ids taken from the launching intent and sent as User1 to User3 with every score
	 * update.
	 */
	private String OtherUser1, OtherUser2, OtherUser3, OtherUser4;

	/**
	 * Parsed from Score0 to Score2 in the levelupdate reply and shown on bars A, B and C.
	 */
	private int score1, score2, score3;

	private String u1, u2, u3;

	private String name1, name2, name3;

	protected String inp1, inp2, inp3;

	boolean firstdialogclicked;

	ProgressBar A, B, C;

	/**
	 * The order of steps matters: the layout is set before any findViewById, and the answer
	 * buttons and question view are bound before loadQuestionNumber writes to them.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.multiquizstart);

		// Network calls are made on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		spref = getSharedPreferences("UNIQUEID", MODE_PRIVATE);
		// Null when no login id was stored; the null is then sent as UserId in every post.
		id = spref.getString("loginid", null);

		spref = getSharedPreferences("Mobileno", MODE_PRIVATE);
		editor = spref.edit();

		// life3 is still 0 in a fresh activity, so this test always passes here; the dialog below
		// appears only when none of the three numbers is stored.
		if (life3 <= 0) {

			String m1 = spref.getString("mobileno1", null);
			String m2 = spref.getString("mobileno2", null);
			String m3 = spref.getString("mobileno3", null);

			// If even one number is stored, the dialog is skipped and the stored numbers are used
			// as they are.
			if (m1 == null && m2 == null && m3 == null) {
				AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				builder3.setTitle("Telepon Atau Teman");
				builder3.setMessage("Tambahkan 3 Nomor Untuk Coll ketika Anda perlu menggunakan Telepon Atau teman Helpline");
				// Use an EditText view to get user input.
				final EditText one = new EditText(this);
				one.setHint("1st Teman Ponsel");
				one.setInputType(InputType.TYPE_CLASS_NUMBER);
				final EditText two = new EditText(this);
				two.setHint("2 Teman Ponsel");
				two.setInputType(InputType.TYPE_CLASS_NUMBER);
				final EditText three = new EditText(this);
				three.setHint("3rd Teman Ponsel");
				three.setInputType(InputType.TYPE_CLASS_NUMBER);

				LinearLayout lay = new LinearLayout(this);
				lay.setOrientation(LinearLayout.VERTICAL);

				lay.addView(one);
				lay.addView(two);

				lay.addView(three);

				builder3.setView(lay);
				builder3.setPositiveButton("Ya",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Fields left blank are stored as empty strings rather than null,
								// so the lifeC dialog still shows a button for them.
								inp1 = one.getText().toString();
								inp2 = two.getText().toString();
								inp3 = three.getText().toString();

								editor.putString("mobileno1", inp1);
								editor.putString("mobileno2", inp2);
								editor.putString("mobileno3", inp3);
								// commit writes synchronously, so the numbers are on disk before
								// the round can reach the lifeC dialog.
								editor.commit();
								firstdialogclicked = true;

							}
						});
				builder3.setNegativeButton("Tidak",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining marks the phone helpline as used, so the first tap on
								// lifeC hides it instead of offering calls.
								life3 = 1;
								firstdialogclicked = true;
							}
						});
				// show does not block; onCreate goes on to load the first question while the
				// dialog is still open.
				builder3.create().show();
			}

		}

		answerA = (Button) findViewById(R.id.button1);
		answerB = (Button) findViewById(R.id.button2);
		answerC = (Button) findViewById(R.id.button3);
		answerD = (Button) findViewById(R.id.button4);

		answerA.setOnClickListener(this);
		answerB.setOnClickListener(this);
		answerC.setOnClickListener(this);
		answerD.setOnClickListener(this);

		lifeA = (ImageButton) findViewById(R.id.lifeA);
		lifeA.setOnClickListener(this);

		lifeB = (ImageButton) findViewById(R.id.lifeB);
		lifeB.setOnClickListener(this);

		lifeC = (ImageButton) findViewById(R.id.lifeC);
		lifeC.setOnClickListener(this);

		questiondisp = (TextView) findViewById(R.id.question);

		l1 = (TextView) findViewById(R.id.l1);
		l2 = (TextView) findViewById(R.id.l2);
		l3 = (TextView) findViewById(R.id.l3);
		l4 = (TextView) findViewById(R.id.l4);
		l5 = (TextView) findViewById(R.id.l5);
		l6 = (TextView) findViewById(R.id.l6);
		l7 = (TextView) findViewById(R.id.l7);
		l8 = (TextView) findViewById(R.id.l8);
		l9 = (TextView) findViewById(R.id.l9);
		l10 = (TextView) findViewById(R.id.l10);
		l11 = (TextView) findViewById(R.id.l11);
		l12 = (TextView) findViewById(R.id.l12);
		l13 = (TextView) findViewById(R.id.l13);
		l14 = (TextView) findViewById(R.id.l14);

		loadQuestionNumber(QuestionCount);

		A = (ProgressBar) findViewById(R.id.verticalProgressBarA);
		B = (ProgressBar) findViewById(R.id.verticalProgressBarB);
		C = (ProgressBar) findViewById(R.id.verticalProgressBarC);

		logoutintent = new Intent(getApplicationContext(), GameOverScreen.class);

		// getStringExtra returns null for a missing extra, so a missing name shows as "null" in
		// the toast below.
		try {
			Intent intent = getIntent();
			OtherUser1 = intent.getStringExtra("u1");
			OtherUser2 = intent.getStringExtra("u2");
			OtherUser3 = intent.getStringExtra("u3");
			name1 = intent.getStringExtra("name1");
			name2 = intent.getStringExtra("name2");
			name3 = intent.getStringExtra("name3");

		} catch (Exception e) {
			Log.v("robin", "user reciver by intent- Error in try catch" + e);
		}

		// Ten identical toasts are shown in a row, keeping the names up longer than a single short
		// toast would.
		for (int i = 0; i < 10; i++) {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.customtoast,
					(ViewGroup) findViewById(R.id.toast_layout_root));

			TextView UserToast = (TextView) layout.findViewById(R.id.UserToast);
			UserToast.setText(name1 + " " + name2 + " " + name3);
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}

	}

	/**
	 * The parameter shadows the field of the same name, and callers pass the field. The end check
	 * runs before any network work, so the last call opens the result screen and finishes without
	 * a fetch.
	 */
	private void loadQuestionNumber(int QuestionCount) {

		Intent result = new Intent(this, result.class);
		if (QuestionCount == numberOfQuestion) {
			startActivity(result);
			finish();
		} else {

			try {
				// Cleared first, so a question that fails to load leaves no answer to grade.
				rightAnswer = null;
				int RNo;
				Random randomGenerator = new Random();
				// nextInt(101) yields 0 to 100 inclusive, and nothing tracks earlier picks, so a
				// question can repeat within a round.
				RNo = randomGenerator.nextInt(101);

				values = new ArrayList<NameValuePair>();
				values.add(new BasicNameValuePair("QuestionNo", String
						.valueOf(RNo)));
				Log.v("robin", "Random question no is =" + String.valueOf(RNo));
				// The reply is fetched and read fully on the main thread before the screen
				// changes.
				response = HttpPostData.QuestionAnswer(values, true,
						getApplicationContext());
				// If getContent fails, is stays null and building the reader throws. That failure,
				// and any other one not caught inside, such as a null response, reaches the outer
				// catch, which only logs. rightAnswer then stays null, no timer starts, and taps
				// are ignored.
				InputStream is = null;
				try {
					is = response.getContent();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				int ch;
				StringBuffer b = new StringBuffer();
				try {
					// The reply is read as UTF-8 text.
					InputStreamReader r = new InputStreamReader(is, "UTF-8");
					// Each read returns a single decoded char, or -1 at the end of the stream.
					while ((ch = r.read()) != -1) {
						b.append((char) ch);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				s = b.toString();

				try {

					// The reply must hold Question, Ans1 to Ans4 and RightAns. A missing key
					// throws before rightAnswer is set, so a partly updated screen still accepts
					// no answers.
					JSONObject json = new JSONObject(s);

					proceedToNextQuestion = true;

					String Question = json.getString("Question").trim();

					questiondisp.setText(Question);
					answerA.setText(json.getString("Ans1").trim());
					answerB.setText(json.getString("Ans2").trim());
					answerC.setText(json.getString("Ans3").trim());
					answerD.setText(json.getString("Ans4").trim());

					// Grading compares this text with the button labels, so it must match one of
					// Ans1 to Ans4 after trimming for any tap to count as right.
					rightAnswer = json.getString("RightAns").trim();

					proceedToNextQuestion = false;

					// Clears the yellow or green colours and the hidden buttons left by helplines
					// or by the previous right answer.
					answerA.setTextColor(Color.WHITE);
					answerB.setTextColor(Color.WHITE);
					answerC.setTextColor(Color.WHITE);
					answerD.setTextColor(Color.WHITE);

					answerA.setVisibility(View.VISIBLE);
					answerB.setVisibility(View.VISIBLE);
					answerC.setVisibility(View.VISIBLE);
					answerD.setVisibility(View.VISIBLE);

					firstdialogclicked = true;

					// The countdown starts only after the whole reply parsed, so a failed load
					// never starts a timer.
					Timer();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			catch (Exception e) {
				Log.v("casey", "error = " + e);
			}
		}
	}

	/**
	 * Each call makes a fresh Timer whose task runs at once and then every 1000 ms. The first run
	 * sets seconds to 1, so the 60th run comes about 59 seconds after the start. That run cancels
	 * the timer, opens GameOverScreen, posts the offline status and finishes the activity, all on
	 * the timer's own thread.
	 */
	public void Timer() {

		// Reset before the new timer's first run, which comes at once on its own thread.
		seconds = 0;
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {

				seconds++;
				// Using >= rather than == still ends the round if a tick lands after seconds has
				// passed 60.
				if (seconds >= 60) {
					timer.cancel();
					startActivity(logoutintent);
					logout();

					finish();

				}

			}
		};
		timer.schedule(task, 0, 1000);

	}
	
	/**
	 * Posts this player's score with status Playing and the three opponent ids, then reads the
	 * opponents' scores from the reply. Score0 to Score2 must be integer strings, and they are
	 * parsed and shown in order: with a bad Score1, bar A changes while B and C keep their old
	 * values.
	 */
	public void levelupdate(String score) {
		currentlevel = new ArrayList<NameValuePair>();
		currentlevel.add(new BasicNameValuePair("UserId", id));
		currentlevel.add(new BasicNameValuePair("Score", score));
		currentlevel.add(new BasicNameValuePair("Status", "Playing"));
		currentlevel.add(new BasicNameValuePair("User1", OtherUser1));
		currentlevel.add(new BasicNameValuePair("User2", OtherUser2));
		currentlevel.add(new BasicNameValuePair("User3", OtherUser3));
		response = MultiHttpPostData.OnlineUsers(currentlevel, true,
				getApplicationContext());
		// No reply when the post failed: the bars keep their values.
		if (response == null) {
			return;
		}

		InputStream is = null;
		try {
			is = response.getContent();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int ch;
		StringBuffer b = new StringBuffer();
		try {
			// This stream is read byte by byte, each byte taken as one char, unlike the UTF-8
			// reader used for questions.
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		s = b.toString();

		try {

			JSONObject json2 = new JSONObject(s);

			score1 = Integer.parseInt(json2.getString("Score0"));
			A.setProgress(score1);
			score2 = Integer.parseInt(json2.getString("Score1"));
			B.setProgress(score2);
			score3 = Integer.parseInt(json2.getString("Score2"));
			C.setProgress(score3);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.v("casey", "error = " + e);
		}

	}

	/**
	 * Maps levels 1 to 14 to a ladder label and a score string: 7, 14, 21, 28, 35, 42, then 50 and
	 * on in steps of 7 to 92, and 100 for level 14. Levels 6 and 11 turn yellow, the others red.
	 * Any other level, such as 0 before the first right answer, changes nothing and posts nothing.
	 * For example, level 3 colours l3 red and sends "21".
	 */
	private void Levelshow() {

		switch (level) {

		case 1:
			l1.setTextColor(Color.RED);
			levelupdate("7");
			break;

		case 2:
			l2.setTextColor(Color.RED);
			levelupdate("14");
			break;

		case 3:
			l3.setTextColor(Color.RED);
			levelupdate("21");
			break;
		case 4:
			l4.setTextColor(Color.RED);
			levelupdate("28");
			break;
		case 5:
			l5.setTextColor(Color.RED);
			levelupdate("35");
			break;
		case 6:
			l6.setTextColor(Color.YELLOW);
			levelupdate("42");
			break;
		case 7:
			l7.setTextColor(Color.RED);
			levelupdate("50");
			break;
		case 8:
			l8.setTextColor(Color.RED);
			levelupdate("57");
			break;
		case 9:
			l9.setTextColor(Color.RED);
			levelupdate("64");
			break;
		case 10:
			l10.setTextColor(Color.RED);
			levelupdate("71");
			break;
		case 11:
			l11.setTextColor(Color.YELLOW);
			levelupdate("78");
			break;
		case 12:
			l12.setTextColor(Color.RED);
			levelupdate("85");
			break;
		case 13:
			l13.setTextColor(Color.RED);
			levelupdate("92");
			break;
		case 14:
			l14.setTextColor(Color.RED);
			levelupdate("100");
			break;

		}
	}

	/**
	 * Posts score 0 with status Offline, stops the player held by MultiStart_game and finishes
	 * this activity. Both the timeout path on the timer thread and a wrong answer in onClick lead
	 * here.
	 */
	private void logout() {

		LogoutDetail = new ArrayList<NameValuePair>();
		LogoutDetail.add(new BasicNameValuePair("UserId", id));
		LogoutDetail.add(new BasicNameValuePair("Score", "0"));
		LogoutDetail.add(new BasicNameValuePair("Status", "Offline"));

		response = MultiHttpPostData.Logout(LogoutDetail, true,
				getApplicationContext());
		MultiStart_game.player.stop();
		finish();
	}

	@Override
	public void onClick(View v) {

		// No question is on screen while rightAnswer is null, so there is nothing to answer.
		if (rightAnswer == null) {
			return;
		}
		final Intent gameover = new Intent(this, GameOverScreen.class);

		// Runs on every accepted tap with the level of the last right answer, so that level's
		// label and score are sent again before this tap is graded; at level 0 it does nothing.
		Levelshow();

		switch (v.getId()) {

		case R.id.lifeA:

			// A helpline already used hides its button on the next tap instead of running again.
			if (life1 > 0) {
				lifeA.setVisibility(View.INVISIBLE);
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Anda Bisa chouse HelpLine ini Hanya Sekali");
				builder.setTitle("Apakah Anda Yakin Menggunakan Helpline");

				builder.setNegativeButton("Tidak",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				builder.setPositiveButton("Ya",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Checked again inside the dialog: if two dialogs were opened
								// before either was confirmed, only the first Yes takes effect.
								if (life1 <= 0) {
									life1 = 1;
									// All four checks run in turn. For the button whose text
									// equals rightAnswer, nextInt(3) picks which two of the other
									// three to hide, and the two left are coloured yellow. A
									// button that does not match is coloured yellow anyway. For
									// example, if answerC holds the right text and the pick is 1,
									// D and A are hidden and B and C remain. If no button matches,
									// none is hidden and all four turn yellow.
									if (answerA.getText().equals(rightAnswer)) {
										Random r = new Random();
										int one = r.nextInt(3);
										switch (one) {
										case 0:
											answerB.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											break;
										case 1:
											answerD.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											break;
										case 2:
											answerD.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											answerB.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											break;
										}
									} else {
										answerA.setTextColor(Color.YELLOW);
									}
									if (answerB.getText().equals(rightAnswer)) {
										Random r = new Random();
										int one = r.nextInt(3);
										switch (one) {
										case 0:
											answerA.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											break;
										case 1:
											answerD.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											break;
										case 2:
											answerD.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											answerA.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											break;
										}
									} else {
										answerB.setTextColor(Color.YELLOW);
									}
									if (answerC.getText().equals(rightAnswer)) {
										Random r = new Random();
										int one = r.nextInt(3);
										switch (one) {
										case 0:
											answerB.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											answerA.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											break;
										case 1:
											answerD.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											answerA.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											break;
										case 2:
											answerD.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											answerB.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											break;
										}
									} else {
										answerC.setTextColor(Color.YELLOW);
									}
									if (answerD.getText().equals(rightAnswer)) {
										Random r = new Random();
										int one = r.nextInt(3);
										switch (one) {
										case 0:
											answerB.setVisibility(View.INVISIBLE);
											answerA.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											break;
										case 1:
											answerA.setVisibility(View.INVISIBLE);
											answerB.setTextColor(Color.YELLOW);
											answerC.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											break;
										case 2:
											answerA.setVisibility(View.INVISIBLE);
											answerC.setTextColor(Color.YELLOW);
											answerB.setVisibility(View.INVISIBLE);
											answerD.setTextColor(Color.YELLOW);
											break;
										}
									} else {
										answerD.setTextColor(Color.YELLOW);
									}
								}
							}
						});
				builder.create().show();
			}

			break;

		case R.id.lifeB:

			if (life2 > 0) {
				lifeB.setVisibility(View.INVISIBLE);
			} else {
				// contentEquals is case-sensitive, unlike the grading below. If no label matches,
				// nothing turns green, but the helpline still counts as used.
				if (rightAnswer.contentEquals(answerA.getText().toString())) {
					answerA.setTextColor(Color.GREEN);
				} else if (rightAnswer.contentEquals(answerB.getText()
						.toString())) {
					answerB.setTextColor(Color.GREEN);
				} else if (rightAnswer.contentEquals(answerC.getText()
						.toString())) {
					answerC.setTextColor(Color.GREEN);
				} else if (rightAnswer.contentEquals(answerD.getText()
						.toString())) {
					answerD.setTextColor(Color.GREEN);
				}
				life2 = 1;
			}
			break;

		case R.id.lifeC:

			if (life3 > 0) {
				lifeC.setVisibility(View.INVISIBLE);
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Anda Bisa chouse HelpLine ini Hanya Sekali");
				builder.setTitle("Apakah Anda Yakin Menggunakan Telepon Atau Teman");
				builder.setIcon(R.drawable.pof);
				// spref points at the Mobileno file by now; a number may be an empty string if it
				// was left blank in the first dialog.
				final String ms1 = spref.getString("mobileno1", null);
				final String ms2 = spref.getString("mobileno2", null);
				final String ms3 = spref.getString("mobileno3", null);

				// Each stored number gets one of the three dialog buttons. ACTION_CALL dials
				// directly rather than opening the dialer, which needs the CALL_PHONE permission.
				if (ms1 != null) {

					builder.setPositiveButton(ms1,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + ms1));
									// life3 is set only when a number is chosen, so closing the
									// dialog without choosing leaves the helpline available.
									life3 = 1;
									startActivity(intent);

								}
							});
				}
				if (ms2 != null) {

					builder.setNegativeButton(ms2,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + ms2));
									life3 = 1;
									startActivity(intent);
								}
							});
				}
				if (ms3 != null) {

					builder.setNeutralButton(ms3,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + ms3));
									life3 = 1;
									startActivity(intent);

								}
							});
				}

				builder.create().show();
			}
			break;

		case R.id.button1:
			// equalsIgnoreCase makes grading case-insensitive. On a match, the current question
			// number becomes the level, its score is sent, and the count advances before the next
			// question loads.
			if (rightAnswer.equalsIgnoreCase(answerA.getText().toString())) {
				answerA.setTextColor(Color.GREEN);
				level = QuestionCount;
				Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;

				// The old timer is cancelled before loadQuestionNumber schedules a new one, and
				// seconds is reset for the next question.
				timer.cancel();
				loadQuestionNumber(QuestionCount);
				seconds = 0;

			} else

			{
				// A wrong answer opens GameOverScreen, posts the offline status, finishes this
				// activity and stops the countdown.
				startActivity(gameover);
				logout();
				timer.cancel();
			}
			break;

		case R.id.button2:
			if (rightAnswer.equalsIgnoreCase(answerB.getText().toString())) {
				answerB.setTextColor(Color.GREEN);
				level = QuestionCount;
				Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;
				timer.cancel();
				loadQuestionNumber(QuestionCount);
				seconds = 0;

			} else {
				startActivity(gameover);
				logout();
				timer.cancel();
			}

			break;

		case R.id.button3:
			if (rightAnswer.equalsIgnoreCase(answerC.getText().toString())) {
				answerC.setTextColor(Color.GREEN);
				level = QuestionCount;
				Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;
				timer.cancel();
				loadQuestionNumber(QuestionCount);
				seconds = 0;

			} else {
				startActivity(gameover);
				timer.cancel();
				logout();
			}

			break;

		case R.id.button4:
			if (rightAnswer.equalsIgnoreCase(answerD.getText().toString())) {
				answerD.setTextColor(Color.GREEN);
				level = QuestionCount;
				Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;
				timer.cancel();
				loadQuestionNumber(QuestionCount);
				seconds = 0;
			} else {
				startActivity(gameover);
				timer.cancel();
				logout();
			}
			break;

		default:
			break;

		}
	}

	/**
	 * Without a call to super, Back does not finish the activity, so a round ends only through an
	 * answer, a timeout or the result screen.
	 */
	@Override
	public void onBackPressed() {
		// Back press is ignored during the game
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed round must not time out later and log the player out.
		if (timer != null) {
			timer.cancel();
		}
	}
}
