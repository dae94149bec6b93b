/*
 * Contract a game exposes to its view handler and layers: full and single rendering, model
 * updates, messages by id with or without two parameters, the resource manager, a rectangle
 * intersection test and the current step.
 */
package com.melverio.game;

import android.graphics.Rect;

import com.melverio.game.animation.Step;
import com.melverio.game.view.ViewRender;

public interface IGameContext {

	public void gameOver();

	public void release();

	public AbstractResourceManager getResmgr();

	public void sendMessage(int msg);

	public void renderAll(ViewHandler viewHandler, Step step, ViewRender render);

	public void renderSingle(ViewHandler viewHandler, Step step, ViewRender render);

	public void updateModel(ViewHandler viewHandler, Step step);

	public void sendMessage(int id, int param1, int param2);

	public boolean intersects(Rect rect);

	/**
	 * set the current render step info.
	 * 
	 * @param step
	 */
	public void setStep(Step step);

	public Step getStep();

}
