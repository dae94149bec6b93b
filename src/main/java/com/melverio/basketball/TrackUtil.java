/*
 * Records one Google Analytics page view for the app and stores whether tracking has been flagged
 * in default shared preferences. track starts the static tracker, logs "/" and sends it at once,
 * and stopTrack stops and clears it. Every method is synchronized on the class, so calls from
 * different threads take turns on the shared tracker and flag.
 */
package com.melverio.basketball;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class TrackUtil {
	
	private static final String TRACK_ID = "UA-XXXXXXXX-X";
	private static final String GA_TRACK = "ga_track";
	
	public static synchronized boolean isGaTracked(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getBoolean(GA_TRACK, false);
	}

	public static synchronized void setGaTracked(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(GA_TRACK, true);
		// commit writes the flag before returning.
		editor.commit();
	}
	
	private static GoogleAnalyticsTracker tracker;
	
	public static synchronized void track(Context context) {
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(TRACK_ID, context);
		tracker.trackPageView("/");
		tracker.dispatch();
	}
	
	public static synchronized void stopTrack() { 
		if(tracker != null){
			tracker.stop();
			tracker = null;
		}
	}
	

}
