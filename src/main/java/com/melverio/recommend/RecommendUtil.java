package com.melverio.recommend;

import android.content.Context;

import com.melverio.ContentGenerator;

/**
 * Builds the more-games page off the UI thread, so that it is ready when the player asks for it.
 */
public class RecommendUtil {

	private static volatile String page = null;

	public static void fetch(Context context) {
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			public void run() {
				page = ContentGenerator.html(app);
			}
		}, "recommend").start();
	}

	/**
	 * The fetched page, or a new one when the fetch has not finished.
	 */
	public static String getPage(Context context) {
		String fetched = page;
		return fetched != null ? fetched : ContentGenerator.html(context);
	}
}
