/*
 * Shows the multiplayer menu screen and, while it is created, posts this user's online status and
 * reads up to three other online users from the JSON reply. onCreate allows network calls on the
 * main thread and loads the stored login id and username; only then does it call Online(), which
 * fills the u1/uid1 to u3/uid3 fields. The start click reads those fields: it reports the users as
 * playing through Playingstatus and passes their ids and names to MultiQuizstart. The exit click
 * posts an offline status and ends the process.
 */
package com.tallalix.IndonationQuiz;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixlera.IndonationQui.R;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiStart_game extends ActionBarActivity implements OnClickListener {
        ImageButton start,aboutus,help,exit;
        private Intent intent;
        static ArrayList<String> AvailableUsers;
        private PendingIntent alarmIntent;
        AlarmManager am;
        private HttpEntity response;
        private ArrayList<NameValuePair> value;
        private ArrayList<NameValuePair> LogoutDetail;
        /**
         * s holds the raw reply text, and u1/uid1 to u3/uid3 hold the names and ids of up to three
         * online users. They stay null when Online() fails or the reply lacks them, and
         * Playingstatus and onClick read them later.
         */
        private String s,u1,uid1,u2,uid2,u3,uid3;
        SharedPreferences spref;
        /**
         * Static, so the player outlives this activity instance and a later onCreate can release
         * the one started by an earlier start click.
         */
        static MediaPlayer player;
        String id,username;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
               requestWindowFeature(Window.FEATURE_NO_TITLE);
               this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
               setContentView(R.layout.startgame);
               MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", LOG_TYPE.PRODUCTION, AD_UNITS.OFFERWALL);
               MobileCore.showOfferWall(this, null);
               
               // Network calls below run on the main thread
               StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
               // This must come before Online(), which posts synchronously from onCreate.
               StrictMode.setThreadPolicy(policy);
            spref = getSharedPreferences("UNIQUEID", Context.MODE_PRIVATE);
 	       // Both values are null when nothing was stored under these keys, and they are then sent
 	       // as they are in the online post.
 	       id = spref.getString("loginid", null);
 	      username=spref.getString("Username", null);
 	       Online();
               // The player of an earlier visit is let go before this visit's replaces it.
               if (player != null) {
                       player.release();
               }
               player=MediaPlayer.create(this, R.raw.bg);
               
               start = (ImageButton)findViewById(R.id.start);
               aboutus = (ImageButton)findViewById(R.id.aboutus);
               help = (ImageButton)findViewById(R.id.help);
               exit = (ImageButton)findViewById(R.id.exit);
               
               start.setOnClickListener(this);
               aboutus.setOnClickListener(this);
               help.setOnClickListener(this);
               exit.setOnClickListener(this);
        }
    
 // Marks this user online and reads up to three other online users from the reply
 public void Online()
 {
	 try
	  {
   	value= new ArrayList<NameValuePair>();
    	value.add(new BasicNameValuePair("UserId", id));
    	value.add(new BasicNameValuePair("UserName", username));
    	value.add(new BasicNameValuePair("Score", "0")); 
    	value.add(new BasicNameValuePair("Status", "online")); 

    	// A failure in this post or in the reads below ends in the outer catch, which only logs.
    	// For example, a null response throws from getContent, and neither inner catch handles
    	// that.
    	response = MultiHttpPostData.OnlineUsers(value,true,getApplicationContext());
    	  InputStream is = null;
          try {
                  is = response.getContent();
          } catch (IllegalStateException e) {
                  e.printStackTrace();
          } catch (IOException e) {
                  e.printStackTrace();
          }
           // The reply is read one char at a time through a UTF-8 reader until end of stream. If
           // getContent failed, is is null and the reader constructor throws into the outer catch.
           StringBuffer b = new StringBuffer();
           int ch;
           try 
           {
                  InputStreamReader r = new InputStreamReader(is, "UTF-8");
                  while ((ch = r.read()) != -1) 
                  {
                       b.append((char) ch);
                  }
           } 
           catch (IOException e) 
           {
                  e.printStackTrace();
            }
            s = b.toString();
           
           try 
            {
            	
            	// The fields fill in order and stop at the first missing key. A reply with only
            	// Name0, Uid0 and Name1 sets u1, uid1 and u2 but leaves uid2, u3 and uid3 unset,
            	// so a non-null u1 does not mean all three users are present.
            	JSONObject json2 = new JSONObject(s);
            	 u1 = json2.getString("Name0");
            	 uid1 = json2.getString("Uid0");
            	 Log.v("QuizApp", "1 online-" + u1 + uid1);
            	 u2 = json2.getString("Name1");
            	 uid2 = json2.getString("Uid1");
             	 Log.v("QuizApp", "2 online-" + u2 + uid2);
            	 u3 = json2.getString("Name2");
            	 uid3 = json2.getString("Uid2");
            	 Log.v("QuizApp", "3 online-" + u3 + uid3);
            	      	

            }
            catch (JSONException e) 
            {
                   e.printStackTrace();
            }
	 }
	    catch(Exception e)
	      {
	    	  Log.v("QuizApp", "error = "+ e);
	       }      
 }
      
    
public void fireAlarm() 
{
	Calendar calendar = Calendar.getInstance();  
    calendar.setTimeInMillis(System.currentTimeMillis());
           }  
@Override
public void onBackPressed() {
	// Back navigation is disabled on this screen
}
/**
 * Reports the users read by Online() as playing. It is called only from the start click after u1
 * is set, so uid2 and uid3 may still be null.
 */
public void Playingstatus()
{
	 value= new ArrayList<NameValuePair>();
	 Log.i("QuizApp", "Username ID sent ="+uid1+" "+uid2+" "+uid3);
	 value.add(new BasicNameValuePair("UserId1", uid1));
	 value.add(new BasicNameValuePair("UserId2", uid2));
     value.add(new BasicNameValuePair("UserId3", uid3));
     value.add(new BasicNameValuePair("Status", "playing")); 
     response = MultiHttpPostData.playingUsers(value,true,getApplicationContext());
     
     Log.i("QuizApp", "Username sent (PLAYING) ="+uid1+" "+uid2+" "+uid3);
}
               @Override
               public void onClick(View v) {
                           // Both intents are built on every click, whichever button was pressed.
                           Intent i = new Intent(getApplicationContext(), MultiQuizstart.class);
                             Intent ii = new Intent(getApplicationContext(), helppage.class);
                             switch (v.getId())
                             {
                         
                             case R.id.exit:
                            	         LogoutDetail = new ArrayList<NameValuePair>();
                                     LogoutDetail.add(new BasicNameValuePair("UserId", id));
                                     LogoutDetail.add(new BasicNameValuePair("Score", "0"));
                                     LogoutDetail.add(new BasicNameValuePair("Status", "Offline"));

                                     // The logout post runs before finish() and System.exit(0).
                                     // The exit call ends the whole process, so nothing after it
                                     // in this case runs.
                                     response = MultiHttpPostData.Logout(LogoutDetail,true,getApplicationContext());
                                     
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
                            
                             case R.id.start:
                            	 
                            	 
                            	 // u1 marks a parse that got at least the first user. Without it a
                            	 // toast is shown, but the quiz activity still starts, with no
                            	 // user extras.
                            	 if(u1!=null)
                            	 {
                            	 Playingstatus();
                            	 i.putExtra("u1", uid1); 
                            	 i.putExtra("name1",u1);       
                            	 i.putExtra("u2", uid2); 
                            	 i.putExtra("name2",u2);
                            	 i.putExtra("u3", uid3); 
                            	 i.putExtra("name3",u3);
                                 
                            	 }
                            	 else
                            	 {
                            		Toast.makeText(getApplicationContext(), "No User Found", Toast.LENGTH_LONG).show();
                            	 }
                                          // The background music starts after the next activity is
                                          // launched, and finish() then drops this screen from the
                                          // back stack.
                                          startActivity(i);
                                          player.start();
                                          finish();
                                          break;
                                      
                             default: 
                                          break;
                                    }
               }



}
