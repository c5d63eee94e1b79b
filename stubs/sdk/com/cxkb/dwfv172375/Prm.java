/*
 * Stand-in for the app-wall ad SDK's Prm, which can't be had here: it shows no app wall and only
 * logs the request. Only the members the app calls; the app passes null as the listener.
 */
package com.cxkb.dwfv172375;

import android.app.Activity;
import android.util.Log;

public class Prm {

	public Prm(Activity activity, Object listener, boolean caching) {
	}

	public void runAppWall() {
		Log.i("Prm", "app wall");
	}
}
