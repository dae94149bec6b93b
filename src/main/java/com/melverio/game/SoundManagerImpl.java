/*
 * Plays short game sound effects through one SoundPool that loads four raw clips when the object
 * is created. The int constants index soundids, which follows the order of soundrawIds: bounce,
 * good shot, level end, game over. Background and racket sounds do nothing. Every effect plays at
 * the fixed streamVolume.
 */
package com.melverio.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melverio.basketball.R;

public class SoundManagerImpl implements SoundManager {

	public static final int BOUNCE_FLOOR = 0;
	public static final int GOOD_SHOT = 1;
	public static final int LEVEL_END = 2;
	private static final int GAME_OVER = 3;

	protected SoundPool soundPool;

	protected Context applicationContext;

	protected int[] soundids = null;

	/**
	 * Set to 1 (full volume) in the constructor, and returned by getVolume for both channels.
	 */
	protected float streamVolume = 0.0f;

	public SoundManagerImpl(Context context) {
		applicationContext = context.getApplicationContext();

		streamVolume = 1f;
		int[] soundrawIds = new int[] { R.raw.bounce_floor, R.raw.goodshot,
				R.raw.levelend, R.raw.gameover };

		final int max = 4;
		// With four clips this allows 4 + 4 - 1 = 7 streams playing at once.
		soundPool = new SoundPool(max + soundrawIds.length - 1,
				AudioManager.STREAM_MUSIC, 0);

		soundids = new int[soundrawIds.length];

		for (int i = 0; i < soundrawIds.length; i++) {
			// SoundPool loads asynchronously, so an id is returned at once, but playing it before
			// loading finishes may give no sound.
			int id = soundPool.load(context, soundrawIds[i], 1);
			soundids[i] = id;
		}
	}

	protected void playEffect(int index) {
		float volume = getVolume();
		// Same volume on left and right, priority 1, loop 0 (play once) and rate 1f (normal
		// speed). index must be 0 to 3.
		soundPool.play(soundids[index], volume, volume, 1, 0, 1f);
	}

	public void endBackground() {
	}

	protected float getVolume() {
		return streamVolume;
	}

	@Override
	public synchronized void release() {
		soundPool.release();
	}

	@Override
	public synchronized void playBackground() {
	}

	@Override
	public void playGameover() {
		playEffect(GAME_OVER);
	}

	@Override
	public void playBounceFloor() {
		playEffect(BOUNCE_FLOOR);
	}

	@Override
	public void playLevelEnd() {
		playEffect(LEVEL_END);
	}
	
	@Override
	public void playBounceRacket() {
	}

	@Override
	public void playGoodShot() {
		playEffect(GOOD_SHOT);
	}

}
