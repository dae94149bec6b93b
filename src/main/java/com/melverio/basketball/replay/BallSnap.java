/*
 * Copies one ball's position, speed, state, scored flag and skin frame so a GameReplay can go into
 * a Bundle.
 */
package com.melverio.basketball.replay;

import java.io.Serializable;

/**
 * Serializable state of one ball.
 */
public class BallSnap implements Serializable {
	private static final long serialVersionUID = 1L;
	public float[] pos;
	public float[] speed;
	public int state;
	public boolean scored;
	public FrameSnap skin = new FrameSnap();
}
