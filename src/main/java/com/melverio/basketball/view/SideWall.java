/*
 * A wall that restarts its two shake animations each time Wall.bounce reports a bounce; the
 * animations shift where its picture is drawn.
 */
package com.melverio.basketball.view;

import com.melverio.basketball.model.BasketBall;
import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.skin.ISkin;

/**
 * A left or right wall: it shakes when a ball strikes it.
 */
public class SideWall extends Wall {

	public SideWall(ISkin skin, IGameContext gamecontext) {
		super(skin, gamecontext);
	}

	public void setShakeX(AnimationStub stub) {
		// Either slot may be left null; bounce skips an empty slot.
		animas[0] = stub;
	}

	public void setShakeY(AnimationStub stub) {
		animas[1] = stub;
	}

	@Override
	public boolean bounce(BasketBall ball) {
		// A ball that only stops against the wall leaves it still.
		if (!super.bounce(ball)) {
			return false;
		}
		for (AnimationStub stub : animas) {
			if (stub != null) {
				stub.restart();
			}
		}
		return true;
	}
}
