/*
 * Base for ordering drawable elements on a layer. compairTo ranks elements by top first and then
 * by left, so an ascending sort puts smaller tops first and breaks ties left to right.
 */
package com.melverio.game.perspective;

import com.melverio.game.model.DrawAble;
import com.melverio.game.model.Layer;

public abstract class Perspective {
    
	public final static int ITER_LEFT = 0;
	public final static int ITER_RIGHT = 1;
	

	
	protected int entryMode = ENTRY_MODE_M;
	
	public final static int ENTRY_MODE_N = 0;
	public final static int ENTRY_MODE_M = 1; 
		
	protected Layer layer = null;
	
	/**
	 * Returns 0 only when both the top and left values match.
	 */
	public int compairTo(DrawAble elem1, DrawAble elem2) {
		if (elem1.getTop() > elem2.getTop()) {
			return 1;
		}
		else if (elem1.getTop() < elem2.getTop()) {
			return -1;
		}
		else {
			if (elem1.getLeft() > elem2.getLeft()) {
				return 1;
			}
			else if (elem1.getLeft() < elem2.getLeft()) {
				return -1;
			}
			else {
				return 0;
			}
		}
	}

}
