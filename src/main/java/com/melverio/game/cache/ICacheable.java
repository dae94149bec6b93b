package com.melverio.game.cache;

/**
 * An object that is used again after recycle() instead of being rebuilt.
 */
public interface ICacheable {

	public void recycle();
}
