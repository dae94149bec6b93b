package com.melverio.basketball.model;

import com.melverio.basketball.replay.BallSnap;
import com.melverio.game.skin.FrameSkin;

/**
 * A ball in the room: x across, y down, z into the room; pos and speed are indexed by those axes.
 */
public class BasketBall {

	public static final int RADIUS = 16;

	public static final int RESTING = 0;
	public static final int PICKED = 1;
	public static final int MOVING = 2;

	public float[] pos = new float[3];

	public float[] speed = new float[3];

	public int state = RESTING;

	/**
	 * Set once this shot has gone through the ring, so it counts once.
	 */
	public boolean scored = false;

	public FrameSkin skin = null;

	public BasketBall(FrameSkin skin) {
		this.skin = skin;
	}

	public void shoot(float vx, float vy, float vz) {
		speed[0] = vx;
		speed[1] = vy;
		speed[2] = vz;
		state = MOVING;
		scored = false;
	}

	/**
	 * One frame of flight: gravity, then the move.
	 */
	public void move(float gravity) {
		speed[1] += gravity;
		for (int i = 0; i < 3; i++) {
			pos[i] += speed[i];
		}
	}

	public void createSnap(BallSnap snap) {
		snap.pos = pos.clone();
		snap.speed = speed.clone();
		snap.state = state;
		snap.scored = scored;
		skin.createSnap(snap.skin);
	}

	public void restoreSnap(BallSnap snap) {
		pos = snap.pos.clone();
		speed = snap.speed.clone();
		state = snap.state;
		scored = snap.scored;
		skin.restoreSnap(snap.skin);
	}
}
