/*
 * Base for animations whose per-run progress lives in AnimationStub objects, so one Animation can
 * drive many stubs at once, each with its own step count and state. getStub obtains a stub through
 * createStub, either from the optional reusable cache or newly built. It binds the stub to this
 * animation, resets it, then marks it running or hung on. Subclasses supply frame application,
 * step advance, speed and the finish test.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;

public abstract class Animation {
	
	
	public static final int ANIMA_ASPECT_X = 0;
	public static final int ANIMA_ASPECT_Y = 1;
	public static final int ANIMA_ASPECT_Z = 2;
	public static final int ANIMA_ASPECT_NONE = -1;
	
	public static final int ANIMA_STAT_HANGON = 0;
	public static final int ANIMA_STAT_RUNNING = 1;
	public static final int ANIMA_STAT_STOP = -1;
	public static final int ANIMA_STAT_REMOVE = -2;
	public static final int ANIMA_ACT_OK = 2;
	public static final int ANIMA_ACT_EXP = -2;
	
	
	protected int type = -1;
	
	
	protected int maxstep = 1;
	
	
	protected IReuseableCache<AnimationStub> stubCache = null;
	
	
	public Animation(IReuseableCache<AnimationStub> holder, int maxstep){
		stubCache = holder;
		this.maxstep = maxstep;
	}
	
	
	/**
	 * The step limit and back-reference must be set before stub.reset(), which calls back through
	 * animaref into reset(stub) and would fail on a null animaref.
	 */
	protected AnimationStub createStub() {
		AnimationStub stub;
		if (stubCache != null) {
            stub = stubCache.findInst();
		} else {
			stub = new AnimationStub();
		}
		stub.setStepmax(maxstep);
		stub.setAnimaref(this);
		stub.reset();
		return stub;
	}
	

	/**
	 * Without a cache the stub is simply dropped and left for garbage collection.
	 */
	protected void releaseStub(AnimationStub stub) {
		if (stubCache != null) {
			stubCache.releaseInst(stub);
		}
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	public AnimationStub getStub(boolean start) {
		AnimationStub stub = createStub();
		if (start) {
			stub.setStat(ANIMA_STAT_RUNNING);
		} else {
			stub.setStat(ANIMA_STAT_HANGON);
		}
		return stub;
	}
	
	public void finish(AnimationStub stub) {
		
	}
	
	public int getMaxstep() {
		return maxstep;
	}

	public void setMaxstep(int maxstep) {
		this.maxstep = maxstep;
	}

	public void reset(AnimationStub stub) {
		stub.setSteps(1);
		stub.setStat(ANIMA_STAT_HANGON);
	}
	
	public void firstFrame(AnimationStub stub) {
		stub.setSteps(1);
	}
	
	public abstract int transFrame(AnimationStub stub, IAnimationContext frame);
	
	public abstract boolean isFinished(AnimationStub stub);
	
	public abstract void stepPass(AnimationStub stub);
	public abstract float getSpeed(AnimationStub stub);	

	public void setSpeed(AnimationStub stub, float speed) {
		
	}
}
