package com.melverio.game;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: whether a sound manager has played a raw sound.
 */
public class Sounds {

	public static boolean played(SoundManager manager, int resId) {
		return shadowOf(((SoundManagerImpl) manager).soundPool).wasResourcePlayed(resId);
	}
}
