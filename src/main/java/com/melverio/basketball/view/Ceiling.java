/*
 * A wall with no behaviour of its own; bouncing and drawing come unchanged from Wall.
 */
package com.melverio.basketball.view;

import com.melverio.game.IGameContext;
import com.melverio.game.skin.ISkin;

public class Ceiling extends Wall {

	public Ceiling(ISkin skin, IGameContext gamecontext) {
		super(skin, gamecontext);
	}
}
