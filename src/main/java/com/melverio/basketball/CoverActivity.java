/*
 * Shows the cover screen, whose buttons start a game, open options, show more games, share, send
 * feedback or open a store link, plus an options menu for help, feedback and options. onCreate
 * sets up a full-screen window that keeps the screen on and loads the layout, then wires the
 * buttons, sound, font, ads and analytics. onResume wires the buttons again and reloads the best
 * score from Storage each time the screen comes back. Every button click goes to onClick, which
 * plays a click sound before choosing an action by view id, and onDestroy releases the sound
 * adapter and stops the tracker started in onCreate.
 */
package com.melverio.basketball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melverio.activity.MoreHelper;
import com.melverio.basketball.pay.paypal.AdFree;
import com.melverio.basketball.score.FontManager;
import com.melverio.basketball.score.ScoreUtil;
import com.melverio.basketball.score.Storage;
import com.melverio.game.SoundAdapter;
import com.melverio.game.SoundAdapterFactory;
import com.melverio.recommend.RecommendUtil;

public class CoverActivity extends Activity implements OnClickListener {

	public static final int HELP = 1;
	private SoundAdapter soundAdapter;
	/**
	 * Store page URI with campaign referrer parameters, opened by the R.id.myyearbook button.
	 */
	private static final String MYYEARBOOK_URL = "market://details?id=com.myyearbook.m&referrer=utm_source%3DBballShot%26utm_medium%3Dapp%26utm_content%3DAd 1%26utm_campaign%3DSampleStudio";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.cover);
		ErrorHandler.register(this);
		AdController.initAdArea(this, false);

		// Loads the asset font and applies it to this activity's views.
		FontManager.setFont(this, "fonts/ARCENA.ttf");

		soundAdapter = SoundAdapterFactory.getSoundManager(this);
		// Runs after setContentView because initBtns looks up views in the cover layout.
		initBtns();
		
		TrackUtil.track(this);
		RecommendUtil.fetch(this);
	}

	private void initBestScore(){
		// Formats the stored best score into R.string.best and puts it in the R.id.best label.
		int bestScore = Storage.getBestScore(this);

		String bestScoreText = this.getString(R.string.best, bestScore);
		TextView bestScoreLabel = (TextView) findViewById(R.id.best);
		bestScoreLabel.setText(bestScoreText);
	}
	
	@Override
	public void onResume(){
		// Runs on every return to this screen, so buttons are wired and the best score reloaded
		// after a game or the options screen closes.
		initBtns();
		if (AdFree.isAdFree(this)) {
			AdController.initAdArea(this, false);
		}
		initBestScore();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		soundAdapter.release();
		TrackUtil.stopTrack();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The click sound plays for every click, including R.id.purchase, which has no case below
		// and so only makes the sound.
		soundAdapter.playClick();
		switch (v.getId()) {
		case R.id.game_quick_start:
			quickStart();
			break;
		case R.id.cover_button_setting:
			gotoOptions();
			break;
		case R.id.cover_button_more:
			MoreHelper.showMoreGames(this, AdController.INSTANCE);
			break;
		case R.id.share:
			share();
			break;
		case R.id.feedback:
			feedback();
			break;
		case R.id.myyearbook:
			gotoMyYearbook();
		}
	}
	
	private void gotoMyYearbook() {
		// If no installed app can open the market URI, the exception is caught and logged, and the
		// cover screen stays open.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MYYEARBOOK_URL));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	private void share() {
		// A plain-text ACTION_SEND lets the user pick any app that shares text; unlike
		// gotoMyYearbook, this call is not wrapped in a catch.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.recommend_content));
		startActivity(shareIntent);
	}

	private void feedback() {
		ErrorHandler.feedback(this, "Basketball Shot Feedback", "");
	}

	/**
	 * Called from both onCreate and onResume; setting a listener replaces the earlier one, so the
	 * repeat does not stack handlers.
	 */
	private void initBtns() {
		setOnClickListener(R.id.game_quick_start, this);
		setOnClickListener(R.id.cover_button_more, this);
		setOnClickListener(R.id.cover_button_setting, this);
		setOnClickListener(R.id.purchase, this);
		setOnClickListener(R.id.feedback, this);
		setOnClickListener(R.id.share, this);
		setOnClickListener(R.id.myyearbook, this);
		
		ScoreUtil.showView(this, R.id.purchase, false);
		ScoreUtil.showView(this, R.id.feedback, true);
	}

	private void setOnClickListener(int res, OnClickListener listener) {
		// Each id passed here must exist in the cover layout, or findViewById returns null and
		// this call throws.
		findViewById(res).setOnClickListener(listener);
	}

	private void gotoOptions() {
		Intent intent = new Intent(this, OptionActivity.class);
		startActivity(intent);
	}

	private void quickStart() {
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
	}

	private void help() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.h_dialog_title);

		// A custom TextView replaces the dialog's default message so the text size, color and
		// padding can be set.
		final TextView text = new TextView(this);
		text.setText(R.string.h_dialog_content);
		text.setTextSize(22);
		text.setTextColor(Color.WHITE);
		text.setPadding(10, 5, 5, 10);
		builder.setView(text);

		builder.setPositiveButton(R.string.h_dialog_ok,
				new DialogInterface.OnClickListener() {
					// Empty handler: the dialog closes on the button press by itself, so no
					// further action is needed.
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
		// The font is applied after show() so the dialog's own views exist and can be styled.
		FontManager.setFont(alert, FontManager.getDefaultFont(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item's listener returns true to mark the selection as handled.
		MenuItem menuItem = MenuUtil.addMenu(menu, this, R.string.help);
		menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				help();
				return true;
			}
		});

		menuItem = MenuUtil.addMenu(menu, this, R.string.feedback);
		menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				feedback();
				return true;
			}
		});

		menuItem = MenuUtil.addMenu(menu, this, R.string.cover_option);
		menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				gotoOptions();
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

}
