package com.melverio.game.animation;

/**
 * What an animation runs on: it holds the stubs that run on it and takes the offset they give.
 */
public interface IAnimationContext {

	/**
	 * Slots of the stubs bound to this cell; a slot may be null.
	 */
	public AnimationStub[] getAnimas();

	/**
	 * Sets the cell's offset along an Animation.ANIMA_ASPECT_* axis.
	 */
	public void shift(int aspect, int offset);
}
