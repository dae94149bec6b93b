package com.melverio.basketball.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.melverio.basketball.model.BasketBall;
import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;
import com.melverio.game.skin.ISkin;
import com.melverio.game.view.Frame;

/**
 * One side of the room: a plane that balls bounce off, and the picture drawn for it. Sides: 0
 * left, 1 ceiling, 2 right, 3 floor, 4 back, 5 front.
 */
public class Wall implements IAnimationContext {

	/**
	 * The axis each side stands across: x for the side walls, y for ceiling and floor, z for back
	 * and front.
	 */
	private static final int[] AXIS = { 0, 1, 0, 1, 2, 2 };

	/**
	 * A ball coming slower than this stops against the wall instead of bouncing.
	 */
	protected static final float MIN_BOUNCE = 3f;

	protected ISkin skin = null;
	protected IGameContext gamecontext = null;

	protected int x = 0;
	protected int y = 0;

	protected int position = 0;
	protected int side = 0;
	protected float factor = 0;

	protected int offsetLeft, offsetTop, offsetRight, offsetBottom;
	protected int shakeX, shakeY;

	protected AnimationStub[] animas = new AnimationStub[2];

	protected Rect dst = new Rect();

	public Wall(ISkin skin, IGameContext gamecontext) {
		this.skin = skin;
		this.gamecontext = gamecontext;
	}

	/**
	 * Where its picture is drawn on the screen.
	 */
	public void initLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The plane's coordinate on its axis, its side and the share of speed a bounce keeps.
	 */
	public void initCoordinate(int position, int side, float factor) {
		this.position = position;
		this.side = side;
		this.factor = factor;
	}

	/**
	 * Moves the picture's edges: left, top, right, bottom.
	 */
	public void setOffset(int left, int top, int right, int bottom) {
		offsetLeft = left;
		offsetTop = top;
		offsetRight = right;
		offsetBottom = bottom;
	}

	public void drawing(IGameContext gamecontext, Canvas canvas, Rect rect) {
		Frame frame = skin.getFrame();
		if (frame == null) {
			return;
		}
		dst.set(x + offsetLeft + shakeX, y + offsetTop + shakeY, x + frame.getWidth()
				+ offsetRight + shakeX, y + frame.getHeight() + offsetBottom + shakeY);
		if (Rect.intersects(dst, rect)) {
			canvas.drawBitmap(frame.getBitmap(), frame.getRect(), dst, null);
		}
	}

	/**
	 * Keeps the ball inside this side; a ball coming at it fast enough bounces back with factor of
	 * its speed, a slower one stops on that axis.
	 * 
	 * @return true when the ball bounced
	 */
	public boolean bounce(BasketBall ball) {
		int axis = AXIS[side];
		boolean low = side == 0 || side == 1 || side == 5;
		float limit = low ? position + BasketBall.RADIUS : position - BasketBall.RADIUS;
		if (low ? ball.pos[axis] >= limit : ball.pos[axis] <= limit) {
			return false;
		}
		ball.pos[axis] = limit;
		float towards = low ? -ball.speed[axis] : ball.speed[axis];
		if (towards < MIN_BOUNCE) {
			if (towards > 0) {
				ball.speed[axis] = 0;
			}
			return false;
		}
		ball.speed[axis] = -ball.speed[axis] * factor;
		return true;
	}

	@Override
	public AnimationStub[] getAnimas() {
		return animas;
	}

	@Override
	public void shift(int aspect, int offset) {
		if (aspect == BackgroundLayer.ANIMA_SHAKE_X) {
			shakeX = offset;
		} else {
			shakeY = offset;
		}
	}
}
