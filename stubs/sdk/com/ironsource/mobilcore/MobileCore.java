/*
 * Stand-in for the MobileCore ad SDK, which can't be had here: it shows no offer wall and only
 * logs what the app asks of it. Only the members the app calls; the app passes null as the
 * listener.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		OFFERWALL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i("MobileCore", "init " + devHash);
	}

	public static void showOfferWall(Activity activity, Object listener) {
		Log.i("MobileCore", "offer wall for " + activity.getClass().getSimpleName());
	}
}
