package com.melverio.game.animation;

import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;

/**
 * Frames played in a given order: step i shows frames[order[i]], so a frame may show more than
 * once.
 */
public class MappingFrames extends Frames {

	protected int[] order = null;

	public MappingFrames(Frame[] frames, int[] order) {
		super(frames);
		this.order = order;
	}

	@Override
	public int length() {
		return order.length;
	}

	@Override
	public Frame getFrame(int index) {
		return frames[order[index]];
	}
}
