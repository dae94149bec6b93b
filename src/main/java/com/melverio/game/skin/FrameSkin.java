/*
 * Cycles through a Frames sequence, moving index by speed on each nextSkin call and wrapping it
 * into 0..length-1. The index starts at -speed, so the first nextSkin lands on frame 0, and
 * recycle restores that start. Snapshots copy index, speed, length and size but not the frames.
 */
package com.melverio.game.skin;

import com.melverio.basketball.replay.FrameSnap;
import com.melverio.game.cache.ICacheable;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;

public class FrameSkin implements ISkin, ICacheable {
	
	protected int length = 0;
	
	protected int index = 0;
	
	protected int speed = 0;
	
	protected Frames frames;
	
	protected int width = 0;
	
	protected int height = 0;
	

	public FrameSkin(Frames frames, int speed) {
		this.frames = frames;
		length = frames.length();
		this.speed = speed;
		index = -speed;
	}
	
	public  FrameSkin(Frames frames, int speed, int width, int height) {
		this.frames = frames;
		length = frames.length();
		this.speed = speed;
		index = -speed;
		this.width = width;
		this.height = height;
	}
	
	public void createSnap(FrameSnap snap) {
		snap.height = height;
		snap.index = index;
		snap.length = length;
		snap.speed = speed;
		snap.width = width;
	}
	
	public void restoreSnap(FrameSnap snap) {
		
		height = snap.height;
		index = snap.index;
		length = snap.length;
		speed = snap.speed;
		width = snap.width;
	}


	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	
	public Frame getFrame() {		
		return frames.getFrame(index);
	}
	
	public Frame[] getFrames() {
		return frames.getAll();
	}
	
	public void recycle() {
		index = - speed;		
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	
	/**
	 * Wraps both ways. For example, with length 4 and speed 3, index 2 becomes 5 and then 1. With
	 * speed -3, index 1 becomes -2, and -2 % 4 + 4 gives 2.
	 */
	public void nextSkin() {
		index+= speed;
		if (index < 0) {
			index %= length;
			index += length;
		}
		if (index >= length) {
			index %= length;
		}
	}
	
	
	
}
