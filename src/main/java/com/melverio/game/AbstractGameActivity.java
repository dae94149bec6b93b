/*
 * Drives a game screen's render thread from GameStatus. synGameStatus starts the ViewHandler
 * thread when readyForRunning is true and stops it otherwise. onCreate marks resources as loading
 * and starts InitAdapter on its own thread. The MSG_LOADED that follows, posted through the
 * main-looper handler, marks them ready. Lifecycle callbacks feed the status. Subclasses handle
 * their own messages by overriding onGameMessage and calling up.
 */
package com.melverio.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of a game screen: holds the render loop and the GameStatus that starts it when every
 * status slot is OK and stops it otherwise. Loading runs off the UI thread through InitAdapter,
 * which sends MSG_LOADED when done.
 */
public abstract class AbstractGameActivity extends Activity {

	public static final int MSG_LOADED = 1;

	protected ViewHandler viewHandler = new ViewHandler(this);
	protected IGameContext game = null;
	protected float scale = 1f;
	private Thread renderThread = null;
	private InitAdapter initAdapter = null;

	protected GameStatus gameStatus = new GameStatus() {
		@Override
		public void synGameStatus() {
			if (readyForRunning()) {
				startRendering();
			} else {
				stopRendering();
			}
		}
	};

	/**
	 * Messages sent from any thread are handled on the main thread, so onGameMessage can touch
	 * views.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onGameMessage(msg);
		}
	};

	private synchronized void startRendering() {
		// A thread that is still alive is left running, so repeated ready states start only one
		// render thread.
		if (renderThread == null || !renderThread.isAlive()) {
			// The view handler is reset and unpaused before each new thread runs it.
			viewHandler.reset();
			viewHandler.continue_();
			renderThread = new Thread(viewHandler, "render");
			renderThread.start();
		}
	}

	private synchronized void stopRendering() {
		if (renderThread != null) {
			viewHandler.pause();
			// The interrupt wakes the loop if it is waiting. join waits at most one second, and
			// the field is cleared even if the thread is still alive.
			renderThread.interrupt();
			try {
				renderThread.join(1000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller's thread.
				Thread.currentThread().interrupt();
			}
			renderThread = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameStatus.lifecycleOnCreate();
		gameStatus.resourceLoading();
		initAdapter = new InitAdapter(this);
		new Thread(initAdapter, "loading").start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameStatus.lifecycleOnStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameStatus.lifecycleOnResume();
	}

	@Override
	protected void onPause() {
		// The status is updated before super, so rendering stops as the activity pauses.
		gameStatus.lifecycleOnPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		gameStatus.lifecycleOnStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Tells the loader to stop as the screen goes away.
		initAdapter.stop();
		super.onDestroy();
	}

	/**
	 * MSG_LOADED: loading has finished.
	 */
	protected void onGameMessage(Message msg) {
		if (msg.what == MSG_LOADED) {
			gameStatus.resourceReady();
		}
	}

	public void sendMessage(int id, int arg1, int arg2) {
		// Callable from any thread; the message reaches onGameMessage on the main thread.
		handler.sendMessage(handler.obtainMessage(id, arg1, arg2));
	}

	public ViewHandler getRender() {
		return viewHandler;
	}

	public GameStatus getGameStatus() {
		return gameStatus;
	}

	public IGameContext getGame() {
		return game;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Runs on the loading thread.
	 */
	public abstract void loading();
}
