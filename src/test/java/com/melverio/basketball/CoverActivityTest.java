/*
 * Drives the title screen under Robolectric with native graphics. It renders the screen to a PNG,
 * then checks each button and menu item by the intent it starts, along with the help and
 * more-games dialogs, the uncaught-exception handler, and the more-games page when every listed
 * game is installed. The helpers clicked() and menu() each take the next started intent from the
 * shadow, so the assertions use up the recorded intents one at a time, in order.
 */
package com.melverio.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.GraphicsMode;

import com.melverio.Content;
import com.melverio.ContentGenerator;
import com.melverio.basketball.score.Storage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverActivityTest {

	/**
	 * The start: the title screen, written to target/cover.png.
	 */
	@Test
	public void start() throws Exception {
		CoverActivity activity = Robolectric.buildActivity(CoverActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// The window is measured and laid out at 320 by 470 by hand, so that draw() has a size to
		// paint into.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the output folder first; otherwise opening the stream fails when it is absent.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/cover.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The best label must equal the best string resource formatted with the best score that is
		// stored now.
		assertEquals(activity.getString(R.string.best, Storage.getBestScore(activity)),
				((TextView) activity.findViewById(R.id.best)).getText().toString());
		assertTrue(new File("target/cover.png").length() > 0);
	}

	/**
	 * Returns null when the click starts nothing, and the market check further down relies on
	 * that.
	 */
	private static Intent clicked(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * findItem looks items up by id, so the options menu must give each item the id of its title
	 * string resource.
	 */
	private static Intent menu(Activity activity, int title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(title)).click();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void everyPartDoesItsJob() {
		ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
		CoverActivity activity = controller.get();
		// setup() alone must have installed ErrorHandler as the default handler for uncaught
		// exceptions.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorHandler);

		Storage.saveBestScore(activity, 42);
		// The label is read again on resume, so a best score saved while the screen is open shows
		// after pause and resume.
		controller.pause().resume();
		assertEquals("Best: 42", ((TextView) activity.findViewById(R.id.best)).getText().toString());

		assertEquals(OptionActivity.class.getName(), clicked(activity, R.id.cover_button_setting).getComponent().getClassName());
		assertEquals(OptionActivity.class.getName(), menu(activity, R.string.cover_option).getComponent().getClassName());

		Intent share = clicked(activity, R.id.share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.recommend_content), share.getStringExtra(Intent.EXTRA_TEXT));

		// The feedback button and the feedback menu item must build the same mailto intent.
		for (Intent mail : new Intent[] { clicked(activity, R.id.feedback), menu(activity, R.string.feedback) }) {
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto", mail.getData().getScheme());
			assertEquals("Basketball Shot Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		}

		Intent store = clicked(activity, R.id.myyearbook);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		// With no app for the market address, the tap does nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(clicked(activity, R.id.myyearbook));
		shadowOf(activity.getApplication()).checkActivities(false);

		assertEquals(View.GONE, activity.findViewById(R.id.purchase).getVisibility());

		menu(activity, R.string.help);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(activity.getString(R.string.h_dialog_title), shadowOf(help).getTitle().toString());
		assertEquals(activity.getString(R.string.h_dialog_content), ((TextView) shadowOf(help).getView()).getText().toString());

		// More games: installed games (this one) are left out; a link opens its market address.
		activity.findViewById(R.id.cover_button_more).performClick();
		WebView web = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The HTML the more-games dialog loaded into its WebView.
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("market://details?id=com.hz.game.penguin"));
		assertTrue(page.contains("file:///android_asset/penguin.png"));
		// The closing quote makes the match exact, so only this app's own entry counts and not a
		// longer id that starts the same way.
		assertFalse(page.contains("id=com.melverio.basketball\""));
		// Calling the client's override directly acts as a tap on the link, which must start a
		// market intent with the same address.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.hz.game.penguin");
		assertEquals("market://details?id=com.hz.game.penguin", shadowOf(activity).getNextStartedActivity().getDataString());

		// An uncaught exception is offered as feedback with its trace.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The handler starts an intent whose text contains the exception's string form.
		assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
	}

	@Test
	public void morePageSaysSoWhenEveryGameIsInstalled() {
		// Every package from both game tables is installed on the shadow package manager, which
		// leaves html() nothing to list, so it returns its fixed all-installed text.
		for (String[][] games : new String[][][] { Content.melverio, Content.partner }) {
			for (String[] game : games) {
				PackageInfo info = new PackageInfo();
				info.packageName = game[Content.INDEX_PACKAGE];
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
			}
		}
		assertEquals(ContentGenerator.ALL_GAMES_INSTALLED, ContentGenerator.html(RuntimeEnvironment.getApplication()));
	}
}
