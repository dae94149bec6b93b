/*
 * Runs the game screen on a logical screen 320 units wide, scaled to the display. When loading is
 * done it builds the Game, binds the current level and starts the timer. It ends or advances
 * levels on the time-up and level-end messages. When the screen is recreated, onSaveInstanceState
 * stores a GameReplay with the balls, score, level number and time left. onCreate reads it back so
 * that MSG_LOADED can resume from there.
 */
package com.melverio.basketball;

import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;

import com.melverio.basketball.level.GameLevel;
import com.melverio.basketball.replay.GameReplay;
import com.melverio.basketball.score.ScoreUtil;
import com.melverio.basketball.score.Storage;
import com.melverio.basketball.view.BallLayer;
import com.melverio.game.AbstractGameActivity;
import com.melverio.game.GameSettings;
import com.melverio.game.ResourceManager;
import com.melverio.game.SoundAdapterFactory;
import com.melverio.game.SoundManager;
import com.melverio.game.animation.Step;

/**
 * The game screen: the room on a logical screen 320 units wide, played level by level against
 * the clock until a level ends short of its target.
 */
public class GameActivity extends AbstractGameActivity {

	public static final int LOGIC_WIDTH = 320;
	public static final int MSG_TIME_UP = 5;
	private static final String REPLAY = "replay";

	private ResourceManager resmgr = null;
	private SoundManager soundManager = null;
	private GameLevel level = new GameLevel(1);
	private GameReplay replay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ScoreUtil.initGameStyle(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// scale is pixels per logical unit. For example, a 480-pixel-wide display gives 1.5, and
		// an 800-pixel height then gives a logical height of round(533.3) = 533.
		scale = metrics.widthPixels / (float) LOGIC_WIDTH;
		GameSettings.screenWidth = LOGIC_WIDTH;
		GameSettings.screenHeight = Math.round(metrics.heightPixels / scale);
		resmgr = new ResourceManager(getResources());
		soundManager = SoundAdapterFactory.getSoundManager(this);
		// Read here so the snapshot is already set when MSG_LOADED builds the game.
		if (savedInstanceState != null) {
			replay = (GameReplay) savedInstanceState.getSerializable(REPLAY);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
	}

	@Override
	public void loading() {
		resmgr.loadResources();
	}

	@Override
	protected void onGameMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOADED:
			Game created = new Game(this, resmgr, handler, GameSettings.screenWidth,
					GameSettings.screenHeight, scale, new Step());
			game = created;
			findViewById(R.id.game_view).setOnTouchListener(created);
			created.reset();
			// A fresh game gets the level's full time; a replay replaces both the level and the
			// time left.
			long time = level.time;
			if (replay != null) {
				level = new GameLevel(replay.level);
				created.loadReplay(replay);
				time = replay.timeLeft;
			}
			created.bindLevel(level);
			viewHandler.startTimer(time);
			break;
		case MSG_TIME_UP:
			// Time is up: the layer stops picks, drops a held ball, and sends MSG_LEVEL_END later,
			// once no ball is in the air.
			getGameImpl().markEnd();
			break;
		case BallLayer.MSG_LEVEL_END:
			levelEnd(msg.arg1);
			break;
		}
		// The base class then marks resources ready on MSG_LOADED, which can start rendering.
		super.onGameMessage(msg);
	}

	/**
	 * Target reached: the next level with a new timer. Else the game is over: the score is kept
	 * and offered for submission.
	 */
	private void levelEnd(int score) {
		// The score carries over between levels. On level 1 the target is 10: a score of 10 moves
		// on to level 2, whose target is 30; a score of 8 ends the game.
		if (score >= level.target) {
			soundManager.playLevelEnd();
			level = level.next();
			getGameImpl().bindLevel(level);
			viewHandler.startTimer(level.time);
		} else {
			soundManager.playGameover();
			gameStatus.gameOver();
			Storage.saveLastScore(this, score);
			// The best score is replaced only when it is strictly beaten.
			if (score > Storage.getBestScore(this)) {
				Storage.saveBestScore(this, score);
			}
			ScoreUtil.redirectToSubmit(this, true);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Losing focus, for example to a dialog, pauses the game status; regaining focus resumes
		// it.
		if (hasFocus) {
			gameStatus.userResume();
		} else {
			gameStatus.userPause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// game stays null until MSG_LOADED. A screen recreated before then saves nothing and
		// starts again at level 1.
		if (game != null) {
			GameReplay saved = new GameReplay();
			getGameImpl().initReplay(saved);
			getGameImpl().saveReplay(saved);
			// Only the level number is stored; GameLevel rebuilds the time and target from it.
			saved.level = level.number;
			saved.timeLeft = viewHandler.getTimeLeft();
			outState.putSerializable(REPLAY, saved);
		}
	}

	@Override
	protected void onDestroy() {
		soundManager.release();
		super.onDestroy();
	}

	public Game getGameImpl() {
		return (Game) game;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public GameLevel getLevel() {
		return level;
	}
}
