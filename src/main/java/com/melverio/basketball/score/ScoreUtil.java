/*
 * Static helpers for the score screens: emptiness checks, a device-id lookup that never returns
 * null, full-screen window setup for game activities, a visibility toggle, and navigation to
 * OnlineScoreActivity.
 */
package com.melverio.basketball.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScoreUtil {
	public static boolean isEmpty(CharSequence input) {
		// Both null and a zero-length sequence count as empty.
		return input == null || input.length() == 0;
	}

	public static boolean isNotEmpty(String input) {
		return input != null && input.length() > 0;
	}

	private final static String IMEI_UNKNOWN = "0";

	/**
	 * Returns "0" when the telephony service reports no id or when any exception is thrown during
	 * the lookup.
	 */
	public static String getIMEI(Context context) {
		String retVal = IMEI_UNKNOWN;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			retVal = telephonyManager.getDeviceId();
			if (retVal == null) {
				retVal = IMEI_UNKNOWN;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			retVal = IMEI_UNKNOWN;
		}

		return retVal;
	}

	public static void initGameStyle(Activity activity) {
		// Android requires this before the activity's content view is set, so call initGameStyle
		// early in onCreate.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = activity.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// setFlags changes only the bits in the mask, so FLAG_FULLSCREEN set above stays on.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
	}

	public static void showView(Activity activity, int id, boolean show) {
		// GONE removes the view from layout instead of just hiding it.
		activity.findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public static void redirectToSubmit(Activity activity, boolean finishSelf) {
		Intent intent = new Intent(activity, OnlineScoreActivity.class);
		activity.startActivity(intent);
		// Finishing the caller takes it off the back stack, so Back from the submit screen skips
		// it.
		if (finishSelf)
			activity.finish();
	}
}
