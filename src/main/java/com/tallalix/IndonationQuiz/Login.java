/*
 * Entry screen: the user can start a single-player game, open sign-up, or log in for multiplayer.
 * A login click posts the typed credentials through HttpPostData.logincheck on the UI thread and
 * reads the whole reply as a UTF-8 string. It parses that string as JSON, and when the reply
 * carries an id it saves the id and username in the UNIQUEID preferences, then opens
 * MultiStart_game.
 */
package com.tallalix.IndonationQuiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.cxkb.dwfv172375.Prm;
import com.ixlera.IndonationQui.R;
import com.pad.android.iappad.AdController;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity implements View.OnClickListener
{
	EditText username,password;
	ImageButton loginbutton,signupbutton,singleplayer;
	HttpEntity response;
	SharedPreferences spref;
	SharedPreferences.Editor editor;
	private ArrayList<NameValuePair> loginvalue;
	private String s;
	private Prm prm;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login);
		AdController adCont=new AdController(Login.this, "266715919" );
		adCont.loadAd();
		prm = new Prm(this, null, false);    
	    prm.runAppWall();
		
		// Network requests are made on the UI thread
		StrictMode.ThreadPolicy policy = new StrictMode.
		ThreadPolicy.Builder().permitAll().build();
		// permitAll lifts the default thread policy, which would otherwise throw
		// NetworkOnMainThreadException when logincheck runs inside onClick.
		StrictMode.setThreadPolicy(policy);
		
		username=(EditText)findViewById(R.id.Username);
		password=(EditText)findViewById(R.id.Password);
		singleplayer=(ImageButton)findViewById(R.id.singleplayer);
		singleplayer.setOnClickListener(this);
		loginbutton=(ImageButton)findViewById(R.id.loginbutton);
		loginbutton.setOnClickListener(this);
		signupbutton=(ImageButton)findViewById(R.id.signupbutton);
		signupbutton.setOnClickListener(this);
		spref=getSharedPreferences("UNIQUEID", MODE_PRIVATE);
		editor=spref.edit();	
	}


	@Override
	public void onClick(View v) 
	{
		Intent i=new Intent(getApplicationContext(),Start_game.class);
		Intent iii=new Intent(getApplicationContext(),MultiStart_game.class);
		Intent ii=new Intent(getApplicationContext(),Signup.class);
		switch(v.getId())
		{
			case R.id.singleplayer:
				{
					// Single player leaves this screen for good; sign-up below keeps it on the
					// back stack, so returning from Signup lands here again.
					startActivity(i);
					finish();
				}break;
				
				
			case R.id.signupbutton:
			{
				startActivity(ii);
			}break;	
			
			case R.id.loginbutton:
			{
				try
				{
					loginvalue = new ArrayList<NameValuePair>();
					loginvalue.add(new BasicNameValuePair("UserName",username.getText().toString()));
					loginvalue.add(new BasicNameValuePair("PassWord",password.getText().toString()));
					// Blocks the UI thread while the post runs. A null result makes
					// response.getContent() below throw NullPointerException, which only the outer
					// catch handles, with a Login Failed toast.
					response = HttpPostData.logincheck(loginvalue, true, getApplicationContext());
					Log.i("nik","Username is ="+username.getText().toString());
					Log.v("nik","Password entered");
					// The username is only staged in the editor; it reaches storage when commit
					// runs after a successful login, and a failed attempt leaves it staged for the
					// next commit.
					editor.putString("Username",username.getText().toString());
					username.setText("");
					password.setText("");
					InputStream is=null;
					try {
					
					    is = response.getContent();

					} catch (IllegalStateException e) {
					    e.printStackTrace();
					} catch (IOException e) {
					    e.printStackTrace();
					}


					StringBuffer b=new StringBuffer();
					try {

					    int ch=0;
						// If getContent failed above, is is still null, so this constructor throws
						// and control jumps to the outer catch.
						InputStreamReader r=new InputStreamReader(is, "UTF-8");
						// Reads one char at a time until -1 marks the end of the stream, decoding
						// the body as UTF-8 whatever charset the server declares.
						while((ch=r.read())!=-1){
						b.append((char)ch);
						}

					} catch (IOException e) {
					    e.printStackTrace();
					}
					s=b.toString();
					
					JSONObject jo = null;
					try 
					{
						jo = new JSONObject(s);
						// optString falls back to null when the reply has no id key; a reply of
						// {"id":42} yields "42" and counts as success, while {"error":"x"} falls
						// through to the toast.
						String ss = jo.optString("id", null);
						if(ss!=null)
						{
							editor.putString("loginid", ss);
							editor.commit();
							Log.i("nik","ID is ="+ss);
							startActivity(iii);
							finish();
						}
						else{
							Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_SHORT).show();
						}
					} 
					catch (JSONException e) 
					{
						// A reply that is not valid JSON ends here: the stack trace is printed,
						// and no toast or navigation follows.
						e.printStackTrace();
					}
			
				}catch (Exception e)
				{
					Log.v("nik","error = "+e);
					Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_SHORT).show();
				}
				
			}break;	
		}
	}
	
	@Override
	public void onBackPressed()
	{	
		finish();
		// System.exit(0) ends the whole process after finishing, not just this activity.
		System.exit(0);
	}	
}
