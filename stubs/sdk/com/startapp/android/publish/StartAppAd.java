/*
 * Stand-in for the StartApp ad SDK, which can't be had here: it shows no splash ad and only logs
 * the request. Only the members the app calls.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i("StartAppAd", "splash for " + activity.getClass().getSimpleName());
	}
}
