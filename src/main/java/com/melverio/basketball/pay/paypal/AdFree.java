/*
 * Keeps the ad-free flag in a private preferences file. It reads false until set, and nothing here
 * clears it.
 */
package com.melverio.basketball.pay.paypal;

import android.content.Context;

/**
 * The ad-free flag, set once a payment has succeeded.
 */
public class AdFree {
	private static final String PREFERENCE = "pay";
	private static final String AD_FREE = "adfree";

	public static boolean isAdFree(Context context) {
		return context.getSharedPreferences(PREFERENCE, 0).getBoolean(AD_FREE, false);
	}

	public static void setAdFree(Context context) {
		// commit writes synchronously, so the flag is stored before this method returns.
		context.getSharedPreferences(PREFERENCE, 0).edit().putBoolean(AD_FREE, true).commit();
	}
}
