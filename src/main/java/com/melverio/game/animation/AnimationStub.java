/*
 * Holds the running state of one animation instance: the current step, step limit, status, area,
 * aspect, an accumulated offset and four free parameters for the owning Animation. Most behavior
 * calls delegate to the Animation in animaref, so setAnimaref, done by Animation.createStub, must
 * come before isFinished, reset, stepPass, transFrame, recycle and the speed calls. createSnap and
 * restoreSnap copy the same ten fields to and from an AnimationSnap; animaref is not part of the
 * snapshot.
 */
package com.melverio.game.animation;

import com.melverio.basketball.replay.AnimationSnap;
import com.melverio.game.cache.ICacheable;

public class AnimationStub  implements ICacheable{

	public float param1;
	
	public float param2;
	
    public int iparam1; 
	
	public int iparam2;
	
	/**
	 * Running total of the offsets already handed out by getOffset; snapshots keep it, but clear()
	 * leaves it unchanged.
	 */
	public float offsetaddup = 0; 
	
	protected int steps = 1; 
	
	protected int stepmax = 0;
	
	protected Animation animaref = null;
	
	protected int stat = Animation.ANIMA_STAT_STOP;
	
	protected int area = 1;
	
	protected int aspect = Animation.ANIMA_ASPECT_NONE;

	public AnimationStub() {
	}
   public AnimationStub(int stepmax){
	   this.stepmax = stepmax;
   }
   
   
   public AnimationStub init(int maxstep, int aspect, int area){
	   stepmax = maxstep;
	   this.aspect = aspect;
	   this.area = area;
	   return this;
   }
   
   public AnimationStub init(int aspect, int area){
	   this.aspect = aspect;
	   this.area = area;
	   return this;
   }	
	
	public int getStepmax() {
		return stepmax;
	}

	public void setStepmax(int stepmax) {
		this.stepmax = stepmax;
	}

	public int getArea() {
		return area;
	}

	public int getAspect() {
		return aspect;
	}

	public void setAspect(int aspect) {
		this.aspect = aspect;
	}
	
	public void setArea(int area) {
		this.area = area;
	}


	/**
	 * passing step by step
	 * @param step
	 */
	public void steppass(int step) {

		steps+=step;
	}
	
	public int getSteps() {
		return steps;
	}
	
	public void setSteps(int stepcount) {
		
		steps = stepcount;
	}
	
	public int getStat() {
		return stat;
	}
	
	public void setStat(int stat) {
		this.stat = stat;
	}
	
	
	public boolean isFinished() {
		
		return animaref.isFinished(this);
	}
	
	public float getSpeed() {
		return animaref.getSpeed(this);
	}
	
	
	public void setSpeed(float second) {
		animaref.setSpeed(this, second);
	}
	
	
	public void stepPass() {
		animaref.stepPass(this);
	}

	
	/**
	 * If the owning Animation has no cache, this does nothing to the stub.
	 */
	public void recycle() {
		
		animaref.releaseStub(this);
	}

	public void createSnap(AnimationSnap snap) {
		snap.area = area;
		snap.aspect = aspect;
		snap.iparam1 = iparam1;
		snap.iparam2 = iparam2;
		snap.offsetaddup = offsetaddup;
		snap.param1 = param1;
		snap.param2 = param2;
		snap.stat = stat;
		snap.stepmax = stepmax;
		snap.steps = steps;
	}
	
	public void restoreSnap(AnimationSnap snap) {
		area = snap.area;
		aspect = snap.aspect;
		iparam1 = snap.iparam1;
		iparam2 = snap.iparam2;
		offsetaddup = snap.offsetaddup;
		param1 = snap.param1;
		param2 = snap.param2;
		stat = snap.stat;
		stepmax = snap.stepmax;
		steps = snap.steps;		
	}
	

	public void reset() {
		animaref.reset(this);
		
	}

	/**
	 * Sets area to -1 rather than the constructor default of 1, and leaves stepmax, aspect,
	 * offsetaddup and animaref as they were.
	 */
	public void clear() {
		param1 = 0;
		param2 = 0;
		iparam1 = 0;
		iparam2 = 0;
		
		steps = 1;
		stat = Animation.ANIMA_STAT_STOP;
		area = -1;
	}

	/**
	 * The base Animation.reset leaves the stub hung on at step 1, so start() is needed afterwards
	 * to make it run.
	 */
	public void restart(){
		animaref.reset(this);
		start();
	}
	public void start() {
		
		setStat(Animation.ANIMA_STAT_RUNNING);
	}
	
	public void seekFirst() {
		animaref.firstFrame(this);
	}

	/**
	 * Returns the change since the last call and stores the new total. For example, offsetaddup 3
	 * and input 5 return 2 and leave offsetaddup at 5.
	 */
	public float getOffset(float offsety1) {
	    
	    float  gap = offsety1 - offsetaddup;
		
	    offsetaddup += gap;
	    
	    return gap;
	}
	
	public void stop() {
		
		setStat(Animation.ANIMA_STAT_STOP);
	}

	public void transFrame(IAnimationContext frame) {
		
		animaref.transFrame(this, frame);
	}

	public void hangon() {
		setStat(Animation.ANIMA_STAT_HANGON);		
	}
	public boolean isrunning() {
		return getStat() == Animation.ANIMA_STAT_RUNNING;
	}
	public Animation getAnimaref() {
		return animaref;
	}

	public void setAnimaref(Animation animaref) {
		this.animaref = animaref;
	}

	
}
