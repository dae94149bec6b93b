/*
 * Holds one shared, static pool of reusable PointHistory objects.
 */
package com.melverio.basketball;

import com.melverio.game.ReusableObjectManager;

public class ElementAllocator {
	public static final ReusableObjectManager<PointHistory> pointManager = new ReusableObjectManager<PointHistory>(
			PointHistory.class);
}
