/*
 * Surface view that, when its context is an AbstractGameActivity, rebinds that activity's
 * ViewHandler to itself and its holder and registers the handler for surface callbacks.
 */
package com.melverio.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GameView extends SurfaceView {

	private ViewHandler viewhandler = null;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(context instanceof AbstractGameActivity){
			AbstractGameActivity gameActivity = (AbstractGameActivity) context;
			this.viewhandler = gameActivity.getRender();
			viewhandler.rebind(this, getHolder());
			getHolder().addCallback(viewhandler);
		}
	}
}
