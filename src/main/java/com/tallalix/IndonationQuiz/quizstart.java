/*
 * Runs a single quiz round: each question is fetched by posting a random number from 0 to 100 to
 * the server through HttpPostData, and the JSON reply fills the question text and four answer
 * buttons. onClick grades a tapped button against rightAnswer, lights the reached level label
 * through Levelshow, and then either loads the next question or opens GameOverScreen.
 * loadQuestionNumber opens the result screen once the counter reaches numberOfQuestion. Three
 * one-use helplines share the same handler: one hides two wrong answers, one marks the right
 * answer green, and one calls a friend number saved in SharedPreferences, which onCreate asks for
 * when none are stored.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlera.IndonationQui.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for all four answer buttons and the three helpline icons, so one
 * onClick dispatches on the view id.
 */
public class quizstart extends Activity implements View.OnClickListener {
	Button answerA;
	Button answerB;
	Button answerC;
	Button answerD;
	
	ImageButton  lifeA;
	ImageButton lifeB;
	ImageButton lifeC;// declaraing ImageButton for help option
	
	/**
	 * Number of the question on screen, starting at 1; onClick raises it after each right answer
	 * and passes it to loadQuestionNumber.
	 */
	int QuestionCount = 1; // declaring int Question count=1
	/**
	 * Counter value at which the result screen opens instead of a new question; counting from 1,
	 * that happens after 14 right answers.
	 */
	private int numberOfQuestion = 15; // number of Question is 15
	// declaring String for get the server response
	String s = null;
	// declaring TextView
	TextView l1,l2,l3,l4,l5,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,l6,l7,l8,l9,l10,l11,l12,l13,l14,l15,p14,p15;
	// declaring TextView To Show Question
	TextView questiondisp;
	// creating the int level Status And initialize it to its 0
	private int level = 0;
	// creating ArrayList for post data in server
	ArrayList<NameValuePair> values;
	/**
	 * Grading compares it with the tapped button's text, ignoring case.
	 */
	String rightAnswer; // creating String for showing the right answer
	/**
	 * Helpline flags, 0 unused and 1 used; once a flag is 1, a further tap on that icon hides it
	 * instead of acting.
	 */
	int  life1 = 0;// declaring int for disable its use once
	int life2 = 0;// declaring int for disable its use once
	/**
	 * Also set by declining the number setup in onCreate, which leaves phone-a-friend unusable for
	 * this screen.
	 */
	int life3 = 0;// declaring int for disable its use once
	/**
	 * Reply of the latest question request; loadQuestionNumber reads its content once into s.
	 */
	HttpEntity response; // creating HttpEntity 
	//b save the value of Question status 
	boolean proceedToNextQuestion; 
	/**
	 * Hold the setup dialog's entries until they are stored under mobileno1 to mobileno3.
	 */
	protected String inp3;//Phone Friend Option 3 number 
	protected String inp2;//Phone Friend Option 2 number
	protected String inp1; //Phone Friend Option 1 Number 
	SharedPreferences.Editor editor;
    
    /**
     * Preferences file Mobileno keeps the friend numbers under mobileno1 to mobileno3; onCreate's
     * dialog writes them through editor, and lifeC reads them back as button labels.
     */
    private SharedPreferences spref;  
	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView adds content, or the window
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quizstart);
	// Permitting everything in this thread's policy lets loadQuestionNumber make its network
	// request and read the reply on the main thread without StrictMode stopping it.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		 StrictMode.setThreadPolicy(policy)  ;    
		
		    spref=getSharedPreferences("Mobileno",MODE_PRIVATE);
		    editor=spref.edit(); 
		    
		    // life3 is still 0 on a fresh screen, so the stored numbers alone decide whether the
		    // dialog shows.
		    if (life3<=0){
		    	// Any one stored key is enough to skip the dialog; it shows only when all three
		    	// are absent.
		    	if(spref.getString("mobileno1", null)==null && spref.getString("mobileno2", null)==null && spref.getString("mobileno3", null)==null){
		    	AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		        builder3.setTitle("Telepon Atau Teman");
		        builder3.setMessage("Tambahkan 3 Nomor Untuk Coll ketika Anda perlu menggunakan Telepon Atau teman Helpline");
		       final EditText one= new EditText(this);
		       one.setHint("1st Teman Ponsel");
		       one.setInputType(InputType.TYPE_CLASS_NUMBER);
		    final EditText two= new EditText(this);
		    two.setHint("2 Teman Ponsel");
            two.setInputType(InputType.TYPE_CLASS_NUMBER);
          final EditText three= new EditText(this);
          three.setHint("3rd Teman Ponsel");
          three.setInputType(InputType.TYPE_CLASS_NUMBER);
		       LinearLayout lay=new LinearLayout(this);
		        lay.setOrientation(LinearLayout.VERTICAL);
		        lay.addView(one);
		        lay.addView(two);
		        lay.addView(three);
		        builder3.setView(lay);
		        
		        // Ya stores the three fields as typed and commits at once, so the numbers outlast
		        // this screen and are found by the next onCreate.
		        builder3.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						inp1=one.getText().toString();
						inp2=two.getText().toString();
						inp3=three.getText().toString();
						editor.putString("mobileno1", inp1);
						editor.putString("mobileno2", inp2);
						editor.putString("mobileno3", inp3);
						editor.commit();
						Log.v("alex", "the P or F three No is -"+inp1+" -"+inp2+" -"+inp3);
						
					}
				});
		        builder3.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						    life3 = 1;
						
					}
				});
		        builder3.create().show();

		    }
		    }
		// Every answer button and helpline icon reports to this activity's onClick.
		answerA = (Button) findViewById(R.id.button1);
		answerA.setOnClickListener(this);
		answerB = (Button) findViewById(R.id.button2);
		answerB.setOnClickListener(this);
		answerC = (Button) findViewById(R.id.button3);
		answerC.setOnClickListener(this);
		answerD = (Button) findViewById(R.id.button4);
		answerD.setOnClickListener(this);

		lifeA = (ImageButton) findViewById(R.id.lifeA);
		lifeA.setOnClickListener(this);
		lifeB = (ImageButton) findViewById(R.id.lifeB);
		lifeB.setOnClickListener(this);
		lifeC = (ImageButton) findViewById(R.id.lifeC);
		lifeC.setOnClickListener(this);

		questiondisp = (TextView) findViewById(R.id.question);
		 // Labels l1 to l14 mark the levels that Levelshow recolours.
		 l1 = (TextView)findViewById(R.id.l1);
		 l2 = (TextView)findViewById(R.id.l2);
		 l3 = (TextView)findViewById(R.id.l3);
		 l4 = (TextView)findViewById(R.id.l4);
		 l5 = (TextView)findViewById(R.id.l5);
		 l6 = (TextView)findViewById(R.id.l6);
		 l7 = (TextView)findViewById(R.id.l7);
		 l8 = (TextView)findViewById(R.id.l8);
		 l9 = (TextView)findViewById(R.id.l9);
		 l10 = (TextView)findViewById(R.id.l10);
		 l11 = (TextView)findViewById(R.id.l11);
		 l12 = (TextView)findViewById(R.id.l12);
		 l13 = (TextView)findViewById(R.id.l13);
		 l14 = (TextView)findViewById(R.id.l14);		
		 
// The first question loads only after every view it writes to has been found, since
// loadQuestionNumber sets their text at once.
loadQuestionNumber(QuestionCount);
	}

	/**
	 * Either opens the result screen or fetches and shows one question; the parameter shadows the
	 * field, and onClick passes the field's raised value.
	 */
	private void loadQuestionNumber(int QuestionCount) {
		  Intent result1=new Intent(this,result.class);

		// Example: a right answer to question 14 raises the count to 15, which equals
		// numberOfQuestion, so the result activity starts and no request is made; this activity is
		// not finished here.
		if (QuestionCount == numberOfQuestion) { //  question is equal to  numberOfQuestion
																			// then show the result of the user
			startActivity(result1); // star the result activity to show the result
		} else {
			try{
			// Cleared first, so a question that fails to load leaves no answer to grade.
			rightAnswer = null;
			// nextInt(101) yields 0 to 100 inclusive; draws are independent, so one round can
			// repeat a question.
			int RNo = new Random().nextInt(101);// generating random no of 0 to 100
			
			values = new ArrayList<NameValuePair>(); // new object or AraryList
			// The number travels as the single name-value pair QuestionNo.
			values.add(new BasicNameValuePair("QuestionNo", String.valueOf(RNo))); // setting QuestionNo value 
			Log.v("sam", "Random question no is ="+String.valueOf(RNo));
			
			response = HttpPostData.QuestionAnswer(values, true, getApplicationContext()); // getting response from the server

			InputStream is = null;
			try {
				is = response.getContent();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			StringBuffer b = new StringBuffer();

			int ch;
			try {
				// The reply is read as UTF-8 text.
				InputStreamReader r = new InputStreamReader(is, "UTF-8");
				// Reads one char at a time until read returns -1 at the end of the stream.
				while ((ch = r.read()) != -1) {
					b.append((char) ch);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			 s = b.toString();

			try {
				// getting the questiong by using JSONObject
				JSONObject json = new JSONObject(s);
				proceedToNextQuestion = true; // setting true before question
												// upload
				String Question = json.getString("Question").trim();

				questiondisp.setText(Question);
				Log.i("alex", "kname's is =" + Question);
				// Ans1 to Ans4 fill buttons A to D in order; these and RightAns are trimmed, so
				// grading compares trimmed texts.
				answerA.setText(json.getString("Ans1").trim());
				answerB.setText(json.getString("Ans2").trim());
				answerC.setText(json.getString("Ans3").trim());
				answerD.setText(json.getString("Ans4").trim());
				// RightAns is read last, so a JSONException on any key leaves rightAnswer null and
				// every tap is ignored.
				rightAnswer = json.getString("RightAns").trim();

				proceedToNextQuestion = false; // getting false after question
												// upload
				answerA.setTextColor(Color.WHITE);
				answerB.setTextColor(Color.WHITE);
				answerC.setTextColor(Color.WHITE);
				answerD.setTextColor(Color.WHITE);
				answerA.setVisibility(View.VISIBLE);
				answerB.setVisibility(View.VISIBLE);
				answerC.setVisibility(View.VISIBLE);
				answerD.setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		catch (Exception e) {
			// Any other failure, such as a null stream, is only logged, and the screen keeps the
			// previous question's text, with no right answer.
			Log.v("alex", "error = "+e);
		}
	  }       
	}

	/**
	 * Colours the label of the current level: levels 6 and 11 turn yellow, the others red, and 0
	 * or anything above 14 matches no case. Colours are never reset here, so every reached level
	 * stays marked.
	 */
	private void Levelshow(){

		switch(level){

		case 1:
			l1.setTextColor(Color.RED);
			break;
		case 2:
			l2.setTextColor(Color.RED);
			break;
		case 3:
			l3.setTextColor(Color.RED);
			break;
		case 4:
			l4.setTextColor(Color.RED);
			break;
		case 5:
			l5.setTextColor(Color.RED);
			break;
		case 6:
			l6.setTextColor(Color.YELLOW);
			break;
		case 7:
			l7.setTextColor(Color.RED);
			break;
		case 8:
			l8.setTextColor(Color.RED);
			break;
		case 9:
			l9.setTextColor(Color.RED);
			break;
		case 10:
			l10.setTextColor(Color.RED);
			break;
		case 11:
			l11.setTextColor(Color.YELLOW);
			break;
		case 12:
			l12.setTextColor(Color.RED);
			break;
		case 13:
			l13.setTextColor(Color.RED);
			break;
		case 14:
			l14.setTextColor(Color.RED);
			break;
			} 
	}

	@Override
	public void onClick(View v) {
		// No question is on screen while rightAnswer is null, so there is nothing to answer.
		if (rightAnswer == null) {
			return;
		}
		// Built for every tap, though only a wrong answer starts it.
		Intent i = new Intent(this, GameOverScreen.class);
		 // Runs with the level of the previous right answer, so it can only recolour a label that
		 // is already coloured; on the first tap level is 0 and nothing changes.
		 Levelshow();

		switch (v.getId()) {
                                                 
		case R.id.button1: // if got the right answer

			// Example: on question 3, a right tap sets level to 3, turns l3 red, raises the count
			// to 4 and loads the next question straight away, whose reset turns this green mark
			// back to white.
			if (rightAnswer.equalsIgnoreCase(answerA.getText().toString())) {

				answerA.setTextColor(Color.GREEN);
				level = QuestionCount;
				
					Levelshow();
				QuestionCount++;

				proceedToNextQuestion = true;
                loadQuestionNumber(QuestionCount); 
			} else {
				
				
				// finish takes the quiz off the back stack, so Back on the game-over screen does
				// not return to this question.
				startActivity(i); // on wrong ans srart the GameOver Screen
				finish();
			}
			break;
            
		case R.id.button2:// if got the right answer
			if (rightAnswer.equalsIgnoreCase(answerB.getText().toString())) {

				answerB.setTextColor(Color.GREEN);
				level = QuestionCount;
				
					Levelshow();
				QuestionCount++;

				proceedToNextQuestion = true;
              loadQuestionNumber(QuestionCount);
			} else {
				
				startActivity(i);
				finish();

			}
			break;
		case R.id.button3: // if got the right answer
			if (rightAnswer.equalsIgnoreCase(answerC.getText().toString())) {

				answerC.setTextColor(Color.GREEN);
				level = QuestionCount;
				
					Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;
				loadQuestionNumber(QuestionCount);
			} else {
				
				startActivity(i);
				finish();
			}
			break;
		case R.id.button4: // if got the right answer
					if (rightAnswer.equalsIgnoreCase(answerD.getText().toString())) {

				answerD.setTextColor(Color.GREEN);
				level = QuestionCount;
				
					Levelshow();
				QuestionCount++;
				proceedToNextQuestion = true;
                loadQuestionNumber(QuestionCount);
			} else {
				
				startActivity(i);
				finish();

			}
			break;
            
		case R.id.lifeA: // show the popUp for show the hepline installation
				// Opens the confirmation only while life1 is 0; after use, a further tap hides the
				// icon.
				if (life1 <= 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(

					this);
					builder.setMessage("Anda Bisa chouse HelpLine ini Hanya Sekali");
					builder.setTitle("Apakah Anda Yakin Menggunakan Helpline");
					// Tidak leaves life1 at 0, so the helpline can be opened again.
					builder.setNegativeButton("Tidak",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
					builder.setPositiveButton("Ya",
							new DialogInterface.OnClickListener() {
								@Override
								/***************** life line when positiv button is selected **************************/
								public void onClick(DialogInterface dialog, int which) {

									if (life1 <= 0) { // only while this helpline is unused
										// Set before any matching, so the helpline counts as used
										// even if no button text equals rightAnswer.
										life1 = 1;

										// For the button holding the right answer, the random case
										// picks which two of the other three buttons are hidden;
										// the one left and the right answer are tinted yellow.
										if (answerA.getText().equals(rightAnswer)) {
											Random r = new Random();
											int one = r.nextInt(3);
											switch (one) {// random number 0 to 2 picks
															// which two wrong options
															// get hidden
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
										}
									else{
											
											answerA.setTextColor(Color.YELLOW);
									}
										
										if (answerB.getText().equals(rightAnswer)) {
											Random r2= new Random();
											int one = r2.nextInt(3);
											switch (one) {// random number 0 to 2 picks
															// which two wrong options
															// get hidden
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
										}
							else{
										
										answerA.setTextColor(Color.YELLOW);
								
							}
										if (answerC.getText().equals(rightAnswer)) {
											Random r3= new Random();
											int one = r3.nextInt(3);
											switch (one) {// random number 0 to 2 picks
															// which two wrong options
															// get hidden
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
										}
	else{
										
										answerA.setTextColor(Color.YELLOW);
								
							}
										if (answerD.getText().equals(rightAnswer)) {
											Random r4 = new Random();
											int one = r4.nextInt(3);
											switch (one) {// random number 0 to 2 picks
															// which two wrong options
															// get hidden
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
										}else{
											
											answerA.setTextColor(Color.YELLOW);
									
								}
									}

								}
							});
					builder.create().show(); // show the helpline dialog
				} else {
					lifeA.setVisibility(View.INVISIBLE);

				}
				break;

		case R.id.lifeB:
			
				// Checks A to D in order and turns green only the first button whose text equals
				// rightAnswer exactly; life2 is set even if none matches.
				if (life2 <= 0) {
					if(rightAnswer.contentEquals(answerA.getText().toString())){
						answerA.setTextColor(Color.GREEN);
						
					}else  if(rightAnswer.contentEquals(answerB.getText().toString())){
						answerB.setTextColor(Color.GREEN);
						
					}else if(rightAnswer.contentEquals(answerC.getText().toString())){
						answerC.setTextColor(Color.GREEN);
						
					}else
						if(rightAnswer.contentEquals(answerD.getText().toString())){
							answerD.setTextColor(Color.GREEN);
						
						}
					
					life2 = 1;

				} else {
					lifeB.setVisibility(View.INVISIBLE);

				}
			
			break;
		
		case R.id.lifeC:
			
			// Each dialog button is labelled with one stored number and dials it; whichever is
			// pressed uses up the helpline.
			if (life3 <= 0) {

					AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setMessage("Anda Bisa chouse HelpLine ini Hanya Sekali");
					builder2.setTitle("Apakah Anda Yakin Menggunakan Telepon Atau Teman");
					
					builder2.setIcon(R.drawable.pof);
					// phone numbers are kept as text; they can exceed the int range
		               final String ms1=spref.getString("mobileno1", null);
		               final String ms2=spref.getString("mobileno2", null);
		               final String ms3=spref.getString("mobileno3", null);
					builder2.setPositiveButton(ms1,new DialogInterface.OnClickListener() {
						 
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.v("alex", "click 1");
							 // ACTION_CALL places the call directly instead of opening the dialer,
							 // and needs the CALL_PHONE permission.
							 Intent callIntent = new Intent(Intent.ACTION_CALL);
							 callIntent.setData(Uri.parse("tel:" + ms1));
							 // Set before startActivity, so the helpline is already used when the
							 // user comes back from the call.
							 life3=1;
							 startActivity(callIntent);
			               
						}
					});
					builder2.setNegativeButton(ms2, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.v("alex", "click 2");
							 Intent callIntent = new Intent(Intent.ACTION_CALL);
							 callIntent.setData(Uri.parse("tel:" + ms2));
							 life3=1;
						startActivity(callIntent);
							
						}
					});
					builder2.setNeutralButton(ms3, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {

                           Intent callIntent = new Intent(Intent.ACTION_CALL);
							 callIntent.setData(Uri.parse("tel:" + ms3));
							 life3=1;
							 startActivity(callIntent);
							 Log.v("alex", "click 3");
							
						}
					});
					builder2.create().show(); // show the phone-a-friend dialog
				} else {
					lifeC.setVisibility(View.INVISIBLE);

				}
		
				break;

		}
		

	}

	@Override
	public void onBackPressed() {
		// Only stops the static player held by Start_game; with no call to super, Back leaves this
		// screen open.
		Start_game.player.stop();
	}
}
