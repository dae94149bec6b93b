/*
 * An ArrayList that is created with a given starting capacity.
 */
package com.melverio.game.cache;

import java.util.ArrayList;

public class ListBuffer<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	public ListBuffer(int capacity) {
		super(capacity);
	}
}
