/*
 * The game's sound cues, one play method for each, plus release().
 */
package com.melverio.game;

public interface SoundManager {

	public void release();

	public void playBackground();

	public void playGameover();

	public void playBounceFloor();

	public void playLevelEnd();

	public void playBounceRacket();

	public void playGoodShot();
}
