/*
 * The render thread's run method reads the game and scale from the activity and then loops: sleep
 * out the rest of the frame, draw through ViewRender, and measure the frame cost. The surface
 * callbacks tell the activity's game status when the view appears or disappears. rebind must
 * supply the holder before run starts. The loop stops when paused, when interrupted, or after
 * three extra frames once the game status stops reporting OK; reset restores those three frames
 * for the next run.
 */
package com.melverio.game;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melverio.game.view.ViewRender;

/**
 * Render loop aiming at one frame per FRAME_TIME ms (50 ms, 20 fps), also firing message 5 when the
 * startTimer deadline passes.
 */
public class ViewHandler implements Runnable, SurfaceHolder.Callback {

	private SurfaceHolder holder = null;
	private IGameContext game = null;
	private AbstractGameActivity activity = null;
	private ViewRender render = new ViewRender();
	private long lastFramestart ;
	
	public Resources resource = null;

	// status
	protected int offset = 3;
	public float scale = 0f;
	/**
	 * Adds each frame's overrun past FRAME_TIME, shrinks by 0.6 while above 10, and is zeroed
	 * otherwise. Example: one 70 ms frame adds 20, which is cut to 12.
	 */
	protected float timebias = 0f;
	protected boolean pause = false;
	
	/**
	 * Long.MAX_VALUE means no countdown is running.
	 */
	protected long timeEnd = Long.MAX_VALUE;

	public ViewHandler(AbstractGameActivity aActivity) {
		activity = aActivity;
	}

	public void rebind(SurfaceView view, SurfaceHolder aHolder) {
		holder = aHolder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder aHolder) {
		activity.getGameStatus().viewVisiable();
	}

	@Override
	public void surfaceChanged(SurfaceHolder aHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder aHolder) {
		activity.getGameStatus().viewInvisiable();
	}
	
	public void reset() {
		offset = 3;
	}

	@Override
	public void run() {
		game = activity.getGame();
		scale = activity.getScale();
		try {
			while (true) {

				boolean gameLasting = activity.getGameStatus().isGameOK();

				// Once the game stops reporting OK, offset counts 3→2→1→0 with a frame drawn at
				// each step, and the next pass exits.
				if (!gameLasting && offset <= 0) {
					break;
				}

				if (!gameLasting) {
					offset -= 1;
				}

				// Thread.interrupted also clears the interrupt flag.
				if (Thread.interrupted() || pause) {
					break;
				}

				sleepFixedTime();

				doDraw();

				costs();
			}
		} catch (InterruptedException e) {
			// ignore
		}
	}

	public void costs() {
		long current = System.currentTimeMillis();
		// Covers drawing and bookkeeping only, because lastFramestart is taken just after the
		// sleep.
		framecost = current - lastFramestart;
		if(framecost > FRAME_TIME){
			timebias += framecost-FRAME_TIME;
		}
		if(timebias>10){
			timebias*=0.6f;
		}else{
			timebias = 0f;
		}
		if(current>timeEnd){
			// Fires once; resetting to MAX_VALUE stops it from repeating until startTimer is
			// called again.
			game.sendMessage(5, 0, 0);
			timeEnd = Long.MAX_VALUE;
		}
	}
	
	public void startTimer(long ms){
		timeEnd = System.currentTimeMillis()+ms;
	}

	/**
	 * Milliseconds until message 5, never below 0; 0 before startTimer and once it has been sent.
	 */
	public long getTimeLeft() {
		return timeEnd == Long.MAX_VALUE ? 0 : Math.max(0, timeEnd - System.currentTimeMillis());
	}
	
	private long framecost;
	
	public static final int FRAME_TIME = 1000 / 20; 

	private void sleepFixedTime() throws  InterruptedException{
		long s = 0;
		// Sleeps for what remains of the 50 ms frame: a 30 ms frame sleeps 20 ms, and a frame of
		// 50 ms or more sleeps 0. The first frame sleeps the full 50 ms because framecost starts
		// at 0.
		if(framecost<FRAME_TIME){
			s = FRAME_TIME -framecost;
		}
		Thread.sleep(s);
		
		lastFramestart = System.currentTimeMillis();
	}
	
	private void doDraw(){
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas(null);
			// lockCanvas returns null when the surface isn't ready, and that frame is skipped.
			if (canvas != null) {
				// Scaling the canvas lets the game draw in its own unscaled coordinates.
				canvas.scale(scale, scale);
				synchronized (holder) {
					render.beginDrawing(canvas);
					game.renderAll(this, game.getStep(), render);
					render.endDrawing();
				}
			}
		} finally {
			if (canvas != null) {
				// Done in finally so the surface is unlocked even if rendering throws.
				holder.unlockCanvasAndPost(canvas);
			}
		}
		
	}

	public void pause() {
		pause = true;
	}

	public void continue_() {
		pause = false;
	}
}
