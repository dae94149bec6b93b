package com.melverio.basketball;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * The app's handler of uncaught exceptions: it offers the stack trace as feedback, then hands the
 * exception on to the handler it replaced.
 */
public class ErrorHandler implements UncaughtExceptionHandler {

	private final Activity activity;
	private final UncaughtExceptionHandler previous;

	private ErrorHandler(Activity activity, UncaughtExceptionHandler previous) {
		this.activity = activity;
		this.previous = previous;
	}

	public static void register(Activity activity) {
		UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof ErrorHandler) {
			current = ((ErrorHandler) current).previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler(activity, current));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		feedback(activity, "Basketball Shot Error", trace.toString());
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}

	/**
	 * Opens an email compose screen with the subject and body; with no email app it does nothing.
	 */
	public static void feedback(Activity activity, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w("ErrorHandler", "no email app", e);
		}
	}
}
