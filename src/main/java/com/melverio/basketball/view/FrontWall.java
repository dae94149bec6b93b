package com.melverio.basketball.view;

import com.melverio.game.IGameContext;
import com.melverio.game.skin.ISkin;

/**
 * The player's side of the room.
 */
public class FrontWall extends Wall {

	public FrontWall(ISkin skin, IGameContext gamecontext) {
		super(skin, gamecontext);
	}
}
