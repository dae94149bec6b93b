package com.melverio.game.cache;

public interface IReuseableCache<T> {

	/**
	 * A released instance when there is one, otherwise a new one.
	 */
	public T findInst();

	public void releaseInst(T inst);
}
