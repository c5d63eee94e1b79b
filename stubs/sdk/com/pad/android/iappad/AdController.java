/*
 * Stand-in for the in-app ad SDK's AdController, which can't be had here: it loads no ad and only
 * logs the request. Only the members the app calls.
 */
package com.pad.android.iappad;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Activity activity, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i("AdController", "ad for section " + sectionId);
	}
}
