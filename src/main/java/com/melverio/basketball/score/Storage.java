/*
 * Keeps game scores and settings in one private SharedPreferences file named "score". The public
 * getters and setters map each value to a fixed key through private typed helpers, and every write
 * commits at once. saveLastScore and isSubmited form a pair: saving a new last score clears the
 * submitted flag, so the score stays pending until saveSubmitted(true) is called. Keys never
 * written return fixed defaults: 0 for scores, true for sound and submitted, false for vibrate, ""
 * for name.
 */
package com.melverio.basketball.score;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
	private static final String BEST_SCORE = "best";
	private static final String LAST_SCORE = "last";
	private static final String LAST_SUBMITED = "submitted";
	private static final String SCORE_PREFERENCE = "score";
	private static final String NAME = "name";
	private static final String SOUND = "sound";
	private static final String VIBRATE = "vibrate";

	public static int getBestScore(Context context) {
		// Returns 0 until a best score has been saved.
		return getInt(context, BEST_SCORE, 0);
	}

	public static int getLastScore(Context context) {
		return getInt(context, LAST_SCORE, 0);
	}

	/**
	 * No comparison is made here; the caller decides whether the score beats the stored best.
	 */
	public static void saveBestScore(Context context, int score) {
		saveInt(context, BEST_SCORE, score);
	}

	public static void saveLastScore(Context context, int score) {
		saveInt(context, LAST_SCORE, score);
		// Marks the new score as not yet submitted. The score and the flag are written in two
		// separate commits, score first.
		saveSubmitted(context, false);
	}

	public static void saveSubmitted(Context context, boolean submitted) {
		saveBoolean(context, LAST_SUBMITED, submitted);
	}
	
	public static boolean isSoundOn(Context context){
		return getBoolean(context, SOUND, true);
	}
	
	public static void setSound(Context context, boolean on){
		saveBoolean(context, SOUND, on);
	}
	
	public static boolean isSubmited(Context context) {
		// Defaults to true, so on a fresh install with no last score nothing is treated as pending
		// submission.
		return getBoolean(context, LAST_SUBMITED, true);
	}
	
	public static boolean isVibrateOn(Context context){
		// Vibration is off until enabled, unlike sound, which defaults to on.
		return getBoolean(context, VIBRATE, false);
	}
	
	public static void setVibrate(Context context, boolean on){
		saveBoolean(context, VIBRATE, on);
	}

	private static String getString(Context context, String name,
			String defaultValue) {
		// The preferences object is fetched again on every call instead of being cached in a
		// field.
		SharedPreferences preference = getPreferenceManager(context);
		return preference.getString(name, defaultValue);
	}

	private static int getInt(Context context, String name, int defaultValue) {
		SharedPreferences preference = getPreferenceManager(context);
		return preference.getInt(name, defaultValue);
	}

	private static boolean getBoolean(Context context, String name,
			boolean defaultValue) {
		SharedPreferences preference = getPreferenceManager(context);
		return preference.getBoolean(name, defaultValue);
	}

	private static void saveInt(Context context, String name, int data) {
		SharedPreferences preference = getPreferenceManager(context);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt(name, data);
		// commit writes synchronously and blocks the calling thread until the value is stored; its
		// boolean result is not checked.
		editor.commit();
	}

	private static void saveString(Context context, String name, String data) {
		SharedPreferences preference = getPreferenceManager(context);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(name, data);
		editor.commit();
	}

	private static SharedPreferences getPreferenceManager(Context context) {
		// MODE_PRIVATE limits the file to this app; every helper reads and writes this same file.
		return context.getSharedPreferences(SCORE_PREFERENCE, Context.MODE_PRIVATE);
	}

	private static void saveBoolean(Context context, String name, boolean data) {
		SharedPreferences preference = getPreferenceManager(context);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(name, data);
		editor.commit();
	}

	public static void saveName(Context context, String name) {
		saveString(context, NAME, name);
	}

	public static CharSequence getName(Context context) {
		// Returns an empty string when no name has been saved.
		return getString(context, NAME, "");
	}
}
