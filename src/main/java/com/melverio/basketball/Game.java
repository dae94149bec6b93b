/*
 * Turns touch drags into ball shots for its single BallLayer and passes level, replay, reset and
 * drawing calls on to that layer. Touch positions are divided by scale into logical units. While a
 * ball is picked up, move samples go into a short history of pooled PointHistory objects. On
 * release, the first and last samples give a speed per millisecond, which is limited and mapped to
 * the launch components passed to BallLayer.shootPickedBall. Touch-down empties the history, so
 * each drag measures only its own samples.
 */
package com.melverio.basketball;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.melverio.basketball.level.GameLevel;
import com.melverio.basketball.model.BasketBall;
import com.melverio.basketball.replay.BallSnap;
import com.melverio.basketball.replay.GameReplay;
import com.melverio.basketball.view.BallLayer;
import com.melverio.game.AbstractGameImpl;
import com.melverio.game.AbstractResourceManager;
import com.melverio.game.ViewHandler;
import com.melverio.game.animation.Step;
import com.melverio.game.model.Layer;
import com.melverio.game.view.ViewRender;

import java.util.ArrayList;
import java.util.LinkedList;

public class Game extends AbstractGameImpl implements OnTouchListener {

	private static final long MAX_LAG = 200L;
	private LinkedList<PointHistory> pointHistoryList = new LinkedList<PointHistory>();
	private ArrayList<PointHistory> pointPool = new ArrayList<PointHistory>(16);

	private BallLayer ballLayer;

	protected float scale = 0;

	protected double shootTan = Math.tan(0.2617993877991494); // 15 degrees

	protected int logicWidth = 0;

	protected int logicHeight = 0;

	public Game( GameActivity activity, AbstractResourceManager resmgr, Handler handler,
			int lw, int lh, float scale, Step step) {
		super(handler, step);

		this.scale = scale;

		this.resmgr = resmgr;
		this.logicHeight = lh;
		this.logicWidth = lw;
		this.layers = new Layer[1];
		// Only one layer exists; ballLayer is a typed reference to this same object, so reset and
		// the render loops reach it through layers[0].
		layers[0] = new BallLayer(this, activity);
		this.ballLayer = (BallLayer) layers[0];
	}

	public void loadGame(GameReplay replay){
	}
	
	public void initReplay(GameReplay replay){
		if (replay.balls == null) {
			// Makes room for four ball snapshots when the replay has none yet.
			replay.balls = new BallSnap[4];
		}

	}
	
	private void resetOnTouch() {
		// Points go back to the pool before the list is cleared; clearing first would lose the
		// references to them.
		ElementAllocator.pointManager.free(pointHistoryList);
		pointHistoryList.clear();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float logicalx = event.getX() / scale;
		float logicaly = event.getY() / scale;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ballLayer.findPickUp(logicalx, logicaly);
			resetOnTouch();
			break;
		case MotionEvent.ACTION_MOVE:
			int histsize = event.getHistorySize();
			// Android batches move samples; replaying the historical ones in order before the
			// current one keeps the speed history complete.
			for (int i = 0; i < histsize; i++) {
				logicalx = event.getHistoricalX(i) / scale;
				logicaly = event.getHistoricalY(i) / scale;
				onActionMove(logicalx, logicaly,
						event.getHistoricalEventTime(i));
			}
			logicalx = event.getX() / scale;
			logicaly = event.getY() / scale;
			onActionMove(logicalx, logicaly, event.getEventTime());
			break;
		case MotionEvent.ACTION_UP:
			BasketBall ball = ballLayer.findPickUp();
			if (ball != null) {
				// updateSpeed reads the history collected since the touch-down, so it must run
				// before the shot.
				updateSpeed();
				shootPickedBall(ball, speedx, speedy);
			}
			ballLayer.releaseBall();
			break;
		}

		return true;
	}

	private void onActionMove(float logicalx, float logicaly, long timestamp) {
		// Moves are recorded only while a ball is picked up, so a drag over empty court adds no
		// history.
		BasketBall ball = ballLayer.findPickUp(logicalx, logicaly);
		if (ball != null) {
			ballLayer.moveBallPicked(ball, logicalx, logicaly);
			onMove(logicalx, logicaly, timestamp);
		}
	}

	public synchronized void onMove(float logicalx, float logicaly,
			long timestamp) {

		// keep only the most recent points
		while (pointHistoryList.size() >= 8) {
			PointHistory p = pointHistoryList.remove();
			ElementAllocator.pointManager.free(p);
		}

		PointHistory pointHistory = ElementAllocator.pointManager.newObject();

		pointHistory.x = logicalx;
		pointHistory.y = logicaly;
		pointHistory.timestamp = timestamp;
		pointHistoryList.add(pointHistory);
	}

	private float speedx;
	private float speedy;

	public synchronized void updateSpeed(){
		if (pointHistoryList.size() < 2) {
			speedx = speedy = 0;
		} else {
			PointHistory start = pointHistoryList.get(0);
			PointHistory end = pointHistoryList.get(pointHistoryList.size() - 1);
			// Speed is the change from the oldest to the newest kept sample per millisecond; the
			// +1 avoids dividing by zero when both times match. Example: x from 100 to 180 between
			// 1000 and 1039 ms gives 80 / 40 = 2.0 units per ms.
			speedx = (end.x - start.x)
					/ (end.timestamp - start.timestamp + 1);
			speedy = (end.y - start.y)
					/ (end.timestamp - start.timestamp + 1);
		}
	}
	
	private void shootPickedBall(BasketBall ball, float vx, float vy) {

		float vxx = getBallX(ball, vx);

		// A drag with almost no vertical speed is shot with only its sideways part, with no upward
		// or forward component.
		if (Math.abs(vy) < 0.04) {
			ballLayer.shootPickedBall(ball, vxx, 0, 0);
			return;
		}

		float vzz = getBallZ(vy);
		float vyy = getBallY(vy);

		ballLayer.shootPickedBall(ball, vxx, vyy, vzz);
	}

	public void testShooting() {
		ballLayer.testShooting();

	}

	private float getBallX(BasketBall ball, float vx) {
		// Limits the sideways speed to [-0.8, 0.8] before scaling, so the result stays in [-4, 4];
		// for example 1.2 becomes 0.8, giving 4.0.
		if (vx > 0.8f) {
			vx = 0.8f;
		} else if (vx < -0.8f) {
			vx = -0.8f;
		}
		return 5.0f * vx;
	}

	private float getBallY(float fingerY) {

		// Uses the size of the finger speed only, so up and down drags give the same launch; the
		// square root grows slowly for fast swipes. Example: 0.25 gives 12.8 * 0.5 = 6.4, then -33
		// - 6.4 = -39.4.
		fingerY = 12.8f * (float) Math.sqrt(Math.abs(fingerY));

		fingerY = -33 - fingerY;
		fingerY = Math.min(50, fingerY);
		return fingerY;
	}

	private float getBallZ(float fingerY) {

		// Example: a finger speed of 0.25 gives 12.2 + 6.4 * 0.5 = 15.4; the result is never below
		// 12.2.
		fingerY = 12.2f + 6.4f * (float) Math.sqrt(Math.abs(fingerY));
		return fingerY;
	}

	public void sendMessage(int msg, int arg1, int arg2) {
		// The message is taken from the handler's own pool and then delivered on that handler's
		// thread.
		Message message = handler.obtainMessage(msg, arg1, arg2);
		handler.sendMessage(message);
	}

	@Override
	public void gameOver() {
	}

	public void reset() {
		layers[0].reset();
		ballLayer.initBasketBall();
	}

	public Layer getLayer(int i) {
		return layers[i];
	}

	public void markEnd() {
		ballLayer.markEnd();
	}

	@Override
	public Step getStep() {
		return step;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void release() {
	}

	@Override
	public void renderAll(ViewHandler vh, Step step, ViewRender render) {
		// renderAll calls each layer's renderAll, while both renderSingle versions call drawing;
		// empty layer slots are skipped.
		for (int i = 0; i < layers.length; i++) {
			Layer layer = layers[i];
			if (layer == null) {
				continue;
			}
			layer.renderAll(render.getCanvas());
		}
	}

	@Override
	public void renderSingle(ViewHandler vh, Step step, ViewRender render) {
		for (int i = 0; i < layers.length; i++) {
			Layer layer = layers[i];
			if (layer == null) {
				continue;
			}
			layer.drawing(render.getCanvas());
		}
	}

	public void renderSingle( ViewRender render) {
		for (int i = 0; i < layers.length; i++) {
			Layer layer = layers[i];
			if (layer == null) {
				continue;
			}
			layer.drawing(render.getCanvas());
		}
	}
	
	@Override
	public void sendMessage(int msg) {
	}

	@Override
	public void setStep(Step step) {
		this.step = step;

	}

	@Override
	public void updateModel(ViewHandler vh, Step step) {

	}

	@Override
	public AbstractResourceManager getResmgr() {
		return resmgr;
	}

	@Override
	public boolean intersects(Rect viewRect) {
		// Compares the view rectangle with the game's logical bounds, which start at the origin
		// and have the logical width and height.
		return viewRect.intersects(0, 0, this.logicWidth, this.logicHeight);
	}

	public void bindLevel(GameLevel level){
		ballLayer.bindLevel(level);
	}
	
	public void saveReplay(GameReplay replay){
		ballLayer.saveReplay(replay);
	}

	public void loadReplay(GameReplay replay){
		ballLayer.loadReplay(replay);
	}

}
