package com.melverio.basketball.replay;

import java.io.Serializable;

/**
 * What a running game needs to go on after its screen is recreated.
 */
public class GameReplay implements Serializable {
	private static final long serialVersionUID = 1L;
	public BallSnap[] balls;
	public int score;
	public int level = 1;
	public long timeLeft;
}
