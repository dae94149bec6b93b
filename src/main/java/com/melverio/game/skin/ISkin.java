package com.melverio.game.skin;

import com.melverio.game.view.Frame;

/**
 * What a cell looks like now; null draws nothing.
 */
public interface ISkin {

	public Frame getFrame();
}
