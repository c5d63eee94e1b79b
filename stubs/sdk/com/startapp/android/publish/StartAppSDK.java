/*
 * Stand-in for the StartApp ad SDK, which can't be had here: it shows no ads and only logs what
 * the app asks of it. Only the members the app calls.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + developerId + " " + appId);
	}
}
