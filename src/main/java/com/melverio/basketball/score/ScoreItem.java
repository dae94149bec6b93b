/*
 * Holds one score submission and turns it into HTTP form parameters. The constructor fills the
 * package name, device model and device id from the Context, and the caller sets score and name.
 * toNameValuePairs then writes every field as a key/value pair, with action always set to
 * "submit".
 */
package com.melverio.basketball.score;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScoreItem {
	public static final String ACTION = "action";
	public static final String ACTION_SUBMIT = "submit";

	public int score;
	public String deviceModel;
	public String appId;
	public String name;
	public String action;
	public String deviceId;
	/**
	 * Always false, so the "asc" parameter is always sent as the string "false".
	 */
	public final boolean asc = false;
	/**
	 * Sent as "0" unless a caller overwrites it before calling toNameValuePairs.
	 */
	public String appSubCategory = "0";

	private static final String APP_ID = "appid";
	private static final String DEVICE_ID = "deviceid";
	private static final String NAME = "name";
	private static final String SCORE = "score";
	private static final String DEVICE_MODEL = "model";
	private static final String ASC = "asc";
	private static final String APP_SUB_CATEGORY = "subcategory";

	public ScoreItem(Context context) {
		appId = context.getPackageName();
		deviceModel = Build.MODEL;
		// Falls back to "0" whenever the device id can't be read.
		deviceId = ScoreUtil.getIMEI(context);
	}

	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The int becomes its decimal text, so a score of 37 is sent as "37".
		params.add(new BasicNameValuePair(SCORE, String.valueOf(score)));
		params.add(new BasicNameValuePair(DEVICE_ID, deviceId));
		params.add(new BasicNameValuePair(DEVICE_MODEL, deviceModel));
		params.add(new BasicNameValuePair(NAME, name));
		params.add(new BasicNameValuePair(APP_ID, appId));
		params.add(new BasicNameValuePair(APP_SUB_CATEGORY, appSubCategory));
		params.add(new BasicNameValuePair(ASC, String.valueOf(asc)));
		params.add(new BasicNameValuePair(ACTION, ACTION_SUBMIT));
		return params;
	}
}
