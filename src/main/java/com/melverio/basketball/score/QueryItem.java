/*
 * Holds the parameters of a leaderboard query and turns them into form fields for
 * OnlineScoreActivity's POST. appId comes from the app's package name, and subcategory, sort order
 * and count have defaults. The caller sets offset and may change count before calling
 * toNameValuePairs.
 */
package com.melverio.basketball.score;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QueryItem {
  private static final String ASC = "asc";
  private static final String APP_ID = "appid";
  private static final String OFFSET = "offset";
  private static final String COUNT = "count";
  public static final String ACTION = "action";
  private static final String APP_SUB_CATEGORY = "subcategory";
  public static final String ACTION_QUERY = "query";
  private static final int DEFAULT_COUNT = 5;
  public String appId;
  public String appSubCategory = "0";
  public boolean asc = true;
  public int offset;
  public int count = DEFAULT_COUNT;
  public String action;

  public QueryItem(Context context) {
    appId = context.getPackageName();
  }

  /**
   * Returns six pairs in a fixed order, with numbers and the boolean sent as strings, e.g. offset
   * 5 as "5" and asc as "true". The action pair is always the ACTION_QUERY constant.
   */
  public List<NameValuePair> toNameValuePairs() {
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair(APP_ID, appId));
    nameValuePairs.add(new BasicNameValuePair(APP_SUB_CATEGORY, appSubCategory));
    nameValuePairs.add(new BasicNameValuePair(ASC, String.valueOf(asc)));
    nameValuePairs.add(new BasicNameValuePair(OFFSET, String.valueOf(offset)));
    nameValuePairs.add(new BasicNameValuePair(COUNT, String.valueOf(count)));
    nameValuePairs.add(new BasicNameValuePair(ACTION, ACTION_QUERY));
    return nameValuePairs;
  }
}
