package com.melverio.game.view;

/**
 * An ordered run of frames, such as the steps of an effect.
 */
public class Frames {

	protected Frame[] frames = null;

	public Frames(Frame[] frames) {
		this.frames = frames;
	}

	public int length() {
		return frames.length;
	}

	public Frame getFrame(int index) {
		return frames[index];
	}

	public Frame[] getAll() {
		return frames;
	}
}
