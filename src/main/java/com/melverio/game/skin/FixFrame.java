package com.melverio.game.skin;

import com.melverio.game.view.Frame;

/**
 * A skin that always shows the same frame.
 */
public class FixFrame implements ISkin {

	protected Frame frame = null;

	public FixFrame(Frame frame) {
		this.frame = frame;
	}

	@Override
	public Frame getFrame() {
		return frame;
	}
}
