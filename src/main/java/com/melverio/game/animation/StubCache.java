package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;

import java.util.ArrayDeque;

/**
 * Keeps up to max released stubs and hands them out again before building new ones.
 */
public class StubCache<T> implements IReuseableCache<AnimationStub> {

	protected ArrayDeque<AnimationStub> released = new ArrayDeque<AnimationStub>();

	protected int max = 0;

	public StubCache(int max) {
		this.max = max;
	}

	@Override
	public synchronized AnimationStub findInst() {
		AnimationStub stub = released.poll();
		return stub == null ? new AnimationStub() : stub;
	}

	@Override
	public synchronized void releaseInst(AnimationStub stub) {
		if (released.size() < max) {
			stub.clear();
			released.add(stub);
		}
	}
}
