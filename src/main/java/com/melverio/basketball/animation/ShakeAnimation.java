package com.melverio.basketball.animation;

import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;
import com.melverio.game.animation.StubCache;

/**
 * Shakes a cell through the given offsets, one a frame, scaled by the stub's area, then puts it
 * back at 0.
 */
public class ShakeAnimation extends Animation {

	protected int[] offsets = null;

	public ShakeAnimation(StubCache<AnimationStub> cache, int[] offsets) {
		super(cache, offsets.length);
		this.offsets = offsets;
	}

	@Override
	public int transFrame(AnimationStub stub, IAnimationContext frame) {
		int offset = isFinished(stub) ? 0 : offsets[stub.getSteps() - 1] * stub.getArea();
		frame.shift(stub.getAspect(), offset);
		return ANIMA_ACT_OK;
	}

	@Override
	public boolean isFinished(AnimationStub stub) {
		return stub.getSteps() > stub.getStepmax();
	}

	@Override
	public void stepPass(AnimationStub stub) {
		stub.steppass(1);
	}

	@Override
	public float getSpeed(AnimationStub stub) {
		return 1f;
	}
}
