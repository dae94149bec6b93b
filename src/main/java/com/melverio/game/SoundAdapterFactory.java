/*
 * Builds the sound manager the screens use, a new SoundAdapter on each call.
 */
package com.melverio.game;

import android.content.Context;

public class SoundAdapterFactory {

	public static SoundAdapter getSoundManager(Context context) {
		return new SoundAdapter(context);
	}
}
