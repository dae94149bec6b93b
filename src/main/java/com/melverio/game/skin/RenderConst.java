package com.melverio.game.skin;

public class RenderConst {

	/**
	 * The skin of a cell that is not drawn.
	 */
	public static final ISkin NULL_SKIN = new FixFrame(null);
}
