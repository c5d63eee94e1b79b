/*
 * Shows a fullscreen sign-up form and posts the typed username and password through
 * HttpPostData.signup when the button is clicked. The network call runs on the main thread because
 * onCreate permits it through StrictMode. The toast reports success whenever any response entity
 * comes back.
 */
package com.tallalix.IndonationQuiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixlera.IndonationQui.R;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Signup extends Activity implements OnClickListener {

	EditText userN, pass;
	ImageView signup;
	HttpEntity response;
	private ArrayList<NameValuePair> signupvalue;

	/**
	 * StrictMode.ThreadPolicy requires API level 9, and this annotation marks onCreate as using
	 * it.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.signup);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		userN = (EditText) findViewById(R.id.Username);
		pass = (EditText) findViewById(R.id.Password);
		signup = (ImageButton) findViewById(R.id.signup);
		signup.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The list is rebuilt on each click, so repeated clicks never carry pairs over from an
		// earlier attempt.
		signupvalue = new ArrayList<NameValuePair>();
		signupvalue.add(new BasicNameValuePair("UserName", userN.getText().toString()));
		signupvalue.add(new BasicNameValuePair("Password", pass.getText().toString()));
		response = HttpPostData.signup(signupvalue, true, getApplicationContext());
		// Success is judged only by a non-null entity, not by what the server replied.
		Toast.makeText(getApplicationContext(), response != null ? "sign up successfull" : "sign up failed", 1000).show();
	}
}
