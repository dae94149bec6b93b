/*
 * Checks the sound and vibrate boxes of the option screen. They start with sound on and vibrate
 * off, their changes are still there on a new option screen, and they control the cover's click
 * sound and the game's wall-strike vibration. The cover screen built first is used both before and
 * after the switches change.
 */
package com.melverio.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.melverio.game.SoundAdapter;
import com.melverio.game.Sounds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {

	/**
	 * Reads the cover's private sound adapter, clears its record of played sounds, then clicks
	 * share. SoundAdapter.playClick() plays the bounce only while the sound option is on.
	 */
	private static boolean clickSounds(CoverActivity cover) throws Exception {
		Field field = CoverActivity.class.getDeclaredField("soundAdapter");
		field.setAccessible(true);
		SoundAdapter sound = (SoundAdapter) field.get(cover);
		Sounds.clear(sound);
		cover.findViewById(R.id.share).performClick();
		return Sounds.played(sound, R.raw.bounce_floor);
	}

	private static boolean wallStrikeVibrates() throws Exception {
		// Clears the vibrator shadow so that only the vibration from this game counts.
		ShadowVibrator.reset();
		GameActivity game = GameActivityTest.load(Robolectric.buildActivity(GameActivity.class));
		// Dragged against the right wall, then flicked up and on to the right.
		GameActivityTest.flick(game, 160, 451, 18, -7, 8);
		// Three frames are enough for the ball to reach the wall.
		GameActivityTest.frames(game, 3);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		return shadowOf(vibrator).isVibrating();
	}

	@Test
	public void switchesAreSavedAndObeyed() throws Exception {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertTrue(clickSounds(cover));
		assertFalse(wallStrikeVibrates());

		// Throws away the share intent that clickSounds() left behind, so the next read gets the
		// option screen's intent.
		shadowOf(cover).getNextStartedActivity();
		cover.findViewById(R.id.cover_button_setting).performClick();
		Intent intent = shadowOf(cover).getNextStartedActivity();
		OptionActivity options = Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
		CheckBox sound = (CheckBox) options.findViewById(R.id.sound);
		CheckBox vibrate = (CheckBox) options.findViewById(R.id.vibrate);
		assertTrue(sound.isChecked());
		assertFalse(vibrate.isChecked());
		sound.performClick();
		vibrate.performClick();

		// A fresh option screen must show the saved switches, not its defaults.
		options = Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
		assertFalse(((CheckBox) options.findViewById(R.id.sound)).isChecked());
		assertTrue(((CheckBox) options.findViewById(R.id.vibrate)).isChecked());
		// The same cover now plays no click, because the adapter checks the stored option on every
		// play.
		assertFalse(clickSounds(cover));
		assertTrue(wallStrikeVibrates());
	}
}
