package com.melverio.basketball.view;

import com.melverio.basketball.model.BasketBall;
import com.melverio.game.IGameContext;
import com.melverio.game.skin.ISkin;

/**
 * The floor slopes down to the front by its angle, so a ball on it rolls back to the player,
 * slowed by friction across.
 */
public class Floor extends Wall {

	protected static final float FRICTION = 0.96f;

	protected float slope = 0;

	public Floor(ISkin skin, IGameContext gamecontext, float angle) {
		super(skin, gamecontext);
		slope = (float) Math.sin(Math.toRadians(angle));
	}

	public boolean isOn(BasketBall ball) {
		return ball.pos[1] >= position - BasketBall.RADIUS;
	}

	/**
	 * One frame of rolling under gravity for a ball on the floor.
	 */
	public void roll(BasketBall ball, float gravity) {
		ball.speed[2] -= gravity * slope;
		ball.speed[0] *= FRICTION;
	}
}
