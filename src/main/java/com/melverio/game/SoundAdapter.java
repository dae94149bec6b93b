package com.melverio.game;

import android.content.Context;

import com.melverio.basketball.score.Storage;

/**
 * The sounds the screens play: silent while the sound option is off.
 */
public class SoundAdapter extends SoundManagerImpl {

	public SoundAdapter(Context context) {
		super(context);
	}

	@Override
	protected void playEffect(int index) {
		if (Storage.isSoundOn(applicationContext)) {
			super.playEffect(index);
		}
	}

	/**
	 * The click of a button: the short bounce.
	 */
	public void playClick() {
		playEffect(BOUNCE_FLOOR);
	}
}
