package com.melverio.game.model;

/**
 * Something drawn at a place on the screen; Perspective orders them by it.
 */
public interface DrawAble {

	public int getTop();

	public int getLeft();
}
