package com.melverio.game;

/**
 * The logical screen the game is laid out on, set by the game screen before the game is built.
 */
public class GameSettings {

	public static int screenWidth = 320;

	public static int screenHeight = 480;
}
