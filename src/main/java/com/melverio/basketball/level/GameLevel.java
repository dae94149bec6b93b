package com.melverio.basketball.level;

/**
 * A level: its time and the score the game must have reached when that time is up.
 */
public class GameLevel {

	public static final long TIME = 30000L;

	public final int number;

	public final long time;

	public final int target;

	public GameLevel(int number) {
		this.number = number;
		this.time = TIME;
		// 10, 30, 60, ...: each level asks for five more baskets than the one before.
		this.target = 5 * number * (number + 1);
	}

	public GameLevel next() {
		return new GameLevel(number + 1);
	}
}
