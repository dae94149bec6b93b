package com.melverio.basketball;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class MenuUtil {

	/**
	 * Adds an item with the title and the title's id as its own, and returns it.
	 */
	public static MenuItem addMenu(Menu menu, Context context, int titleRes) {
		return menu.add(Menu.NONE, titleRes, Menu.NONE, context.getString(titleRes));
	}
}
