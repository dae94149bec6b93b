package com.melverio.game.model;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.melverio.game.AbstractResourceManager;
import com.melverio.game.GameSettings;
import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;

/**
 * One layer of the game picture: each frame runs its animations, then draws.
 */
public abstract class Layer {

	protected IGameContext gamecontext = null;

	protected AbstractResourceManager resmgr = null;

	/**
	 * The logical screen.
	 */
	protected Rect rect = null;

	public Layer(IGameContext gamecontext) {
		this.gamecontext = gamecontext;
		this.resmgr = gamecontext.getResmgr();
		rect = new Rect(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
	}

	public void renderAll(Canvas canvas) {
		runAllAnimas();
		drawing(canvas);
	}

	public abstract void drawing(Canvas canvas);

	protected void runAllAnimas() {
	}

	/**
	 * Applies each running stub of the cell to the cell, then steps it; a finished stub, applied
	 * once more to put the cell back, drops to hang-on, where start() runs it again.
	 */
	protected void runCellAnimas(IAnimationContext cell) {
		AnimationStub[] stubs = cell.getAnimas();
		for (int i = 0; i < stubs.length; i++) {
			AnimationStub stub = stubs[i];
			if (stub == null || !stub.isrunning()) {
				continue;
			}
			stub.transFrame(cell);
			if (stub.isFinished()) {
				stub.reset();
			} else {
				stub.stepPass();
			}
		}
	}

	public void reset() {
	}
}
