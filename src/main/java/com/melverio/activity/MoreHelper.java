/*
 * Puts the page from RecommendUtil in a WebView and shows it in a dialog. A tapped link is not
 * loaded in the WebView: it is handed to the system as a view intent for the URL.
 */
package com.melverio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melverio.basketball.AdController;
import com.melverio.recommend.RecommendUtil;

/**
 * Shows the more-games page in a WebView; a link opens its market address.
 */
public class MoreHelper {

	public static void showMoreGames(final Activity activity, AdController adController) {
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Returning true keeps the WebView from loading the link itself, even when no app
				// could take the intent.
				return true;
			}
		});
		// With the asset base URL, relative paths in the page resolve to files in the app's
		// assets.
		webView.loadDataWithBaseURL("file:///android_asset/", RecommendUtil.getPage(activity),
				"text/html", "utf-8", null);
		new AlertDialog.Builder(activity).setView(webView).show();
	}
}
