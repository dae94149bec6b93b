package com.melverio.game;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the sounds a sound manager has played.
 */
public class Sounds {

	public static boolean played(SoundManager manager, int resId) {
		return shadowOf(((SoundManagerImpl) manager).soundPool).wasResourcePlayed(resId);
	}

	public static void clear(SoundManager manager) {
		shadowOf(((SoundManagerImpl) manager).soundPool).clearPlayed();
	}
}
