/*
 * Sends form-encoded requests for the multiplayer flow to the quiz server: login, sign-up, answer
 * submission, room presence, playing status and logout. Every method follows the same pattern:
 * store the endpoint in the shared static url and wrap the caller's pairs in a form entity. It
 * then runs a post with 30-second connect and read timeouts on the calling thread and returns the
 * response entity. Any exception is logged and yields null instead, so a caller cannot tell a
 * timeout from a refused connection by the return value alone.
 */
package com.tallalix.IndonationQuiz;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class MultiHttpPostData 
{
	/**
	 * Holds the last endpoint written by any of the six methods; each method reads it right after
	 * setting it, so it matches the request being built only when calls do not overlap.
	 */
	public static String url;
	/**
	 * 5 * 60 * 1000 = 300000 ms, five minutes.
	 */
	protected static long  timeDiff = 5*60*1000;
	public static int is=0;

//Login Check Pass	
	
	
	protected static HttpEntity logincheck(List<NameValuePair> logincheck,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			// Both branches store the same address, so isTesting has no effect on the target.
			if(isTesting) 
			{
				url = "http://www.quizhost.example/MyQuiz/ResponseUserList.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/ResponseUserList.aspx";
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(logincheck));
			HttpParams httpParameters = new BasicHttpParams();
			// 30000 ms gives 30 seconds to connect. With the 30-second read timeout as well, a
			// stalled server can hold the caller for about a minute or more before null comes
			// back.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httppost);
			response = httpResponse.getEntity();
		
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		// This is the same request as HttpPostData.logincheck: same endpoint, same form encoding
		// and same timeouts.
		return response;
	}
	

	protected static HttpEntity signup(List<NameValuePair> signup,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			if(isTesting) 
			{
				url = "http://www.quizhost.example/MyQuiz/UserList.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/UserList.aspx";
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(signup));
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httppost);
			response = httpResponse.getEntity();	
			
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		return response;
	}
	
	protected static HttpEntity QuestionAnswer(List<NameValuePair> QA,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			if(isTesting) 
			{
				// Answers go to a different page from the one HttpPostData.QuestionAnswer uses, so
				// single-player and multiplayer answers are posted to different pages.
				url = "http://www.quizhost.example/MyQuiz/ResponseQuestion.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/ResponseQuestion.aspx";
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(QA));
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httppost);
			response = httpResponse.getEntity();	
	
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		return response;
	}
	
	
	
//Set Online Users in Room
	
	
	protected static HttpEntity OnlineUsers(List<NameValuePair> online,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			if(isTesting) 
			{
				url = "http://www.quizhost.example/MyQuiz/OnlineUserRoom.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/OnlineUserRoom.aspx";
			}
			HttpPost httppost = new HttpPost(url);
			// Pairs are posted as given, with no check that the list is non-empty; an empty list
			// sends an empty form body.
			httppost.setEntity(new UrlEncodedFormEntity(online));
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httppost);
			response = httpResponse.getEntity();
		
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		return response;
	}
	
//Playing Users
	
	protected static HttpEntity playingUsers(List<NameValuePair> playing,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			if(isTesting) 
			{
				url = "http://www.quizhost.example/MyQuiz/UserPlay.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/UserPlay.aspx";
				
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(playing));
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Each call creates a new DefaultHttpClient, so no connections or cookies carry over
			// between requests.
			HttpResponse httpResponse = httpClient.execute(httppost);
			response = httpResponse.getEntity();
		
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		return response;
	}
	
//Logout
	
	protected static HttpEntity Logout(List<NameValuePair> logout,
			boolean isTesting, Context context) 
	{
		HttpEntity response = null;
		try 
		{
			if(isTesting) 
			{
				url = "http://www.quizhost.example/MyQuiz/LogOutUser.aspx";
			} 
			else
			{
				url = "http://www.quizhost.example/MyQuiz/LogOutUser.aspx";
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(logout));
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httppost);
			// The entity is returned unread; a caller that ignores it still gets the logout
			// delivered, because execute has already sent the request.
			response = httpResponse.getEntity();
			// This is logged only after execute returns, so it confirms the server answered; a
			// failed post logs the error below instead.
			Log.v("nik","logout msg sent");
		
		}
		catch (Exception iex) 
		{

			 Log.i("MobiloMatrixSDK","Message Fetching Error : " + iex.toString());
		}
		return response;
	}

	
	
	
}
