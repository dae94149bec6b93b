/*
 * Plays the game screen end to end under Robolectric: a quick start from the cover, flicks sent as
 * made-up touch events, and frames rendered by hand into an offscreen bitmap. It then covers
 * time-up through the render loop, the change to the next level, and recreating the screen. The
 * static helpers load(), loaded(), frames() and flick() are also used by other tests. loaded()
 * polls until getGame() is non-null, because the game is not yet ready when setup() returns.
 */
package com.melverio.basketball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melverio.basketball.level.GameLevel;
import com.melverio.basketball.model.BasketBall;
import com.melverio.basketball.score.OnlineScoreActivity;
import com.melverio.basketball.score.Storage;
import com.melverio.basketball.view.BallLayer;
import com.melverio.game.AbstractGameActivityTest;
import com.melverio.game.Sounds;
import com.melverio.game.animation.Step;
import com.melverio.game.view.ViewRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

	public static GameActivity load(ActivityController<GameActivity> controller) throws InterruptedException {
		return loaded(controller.setup().get());
	}

	/**
	 * Takes an activity that has already been created, such as the one rebuilt by recreate(), and
	 * waits for its game.
	 */
	public static GameActivity loaded(GameActivity activity) throws InterruptedException {
		Idle.until(() -> activity.getGame() != null);
		assertNotNull(activity.getGame());
		return activity;
	}

	/**
	 * Each pass draws one frame, and renderAll moves the game on by one fixed step, so n passes
	 * move it n steps. The bitmap is returned after the last pass.
	 */
	public static Bitmap frames(GameActivity activity, int n) {
		ViewRender render = new ViewRender();
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < n; i++) {
			render.beginDrawing(new Canvas(bitmap));
			activity.getGameImpl().renderAll(activity.getRender(), new Step(), render);
			render.endDrawing();
		}
		return bitmap;
	}

	static void touch(View view, int action, float x, float y, long time) {
		// The down time is 0 and the event time is the one given; recycle() hands the event back
		// once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Drags from (x, y) by (dx, dy) a step, one step every 20 ms, then lets go. */
	public static void flick(GameActivity activity, float x, float y, float dx, float dy, int steps) {
		View view = activity.findViewById(R.id.game_view);
		long t = 1000;
		touch(view, MotionEvent.ACTION_DOWN, x, y, t);
		for (int i = 1; i <= steps; i++) {
			touch(view, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, t + 20 * i);
		}
		// The release comes 5 ms after the last move, at the same place. For example, flick(160,
		// 451, 0, -7.5, 8) moves to y = 391 at t = 1160 and lets go at t = 1165.
		touch(view, MotionEvent.ACTION_UP, x + dx * steps, y + dy * steps, t + 20 * steps + 5);
	}

	@Test
	public void play() throws Exception {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		// Quick start must launch GameActivity, and its intent is then used to build the game
		// screen.
		cover.findViewById(R.id.game_quick_start).performClick();
		Intent started = shadowOf(cover).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		GameActivity activity = load(Robolectric.buildActivity(GameActivity.class, started));
		BallLayer layer = (BallLayer) activity.getGameImpl().getLayer(0);

		// An upward flick of middle strength from the front ball goes in.
		flick(activity, 160, 451, 0, -7.5f, 8);
		// After 20 frames the ball is in flight, and that frame is saved as target/game.png.
		Bitmap frame = frames(activity, 20);
		try (FileOutputStream out = new FileOutputStream("target/game.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		frames(activity, 40);
		// Forty more frames let the shot finish; one basket scores 2 and plays the good-shot
		// sound.
		assertEquals(2, layer.getScore());
		assertTrue(Sounds.played(activity.getSoundManager(), R.raw.goodshot));

		// A weak sideways drag rolls the front ball along the floor.
		BasketBall front = null;
		for (BasketBall ball : balls(layer)) {
			// The front ball is the resting ball with the smallest pos[2].
			if (ball.state == BasketBall.RESTING && (front == null || ball.pos[2] < front.pos[2])) front = ball;
		}
		flick(activity, 160, 451, 6, 0, 8);
		// Once the finger is lifted, no ball is held.
		assertNull(layer.findPickUp());
		frames(activity, 1);
		float x = front.pos[0];
		int skin = front.skin.getIndex();
		// Over three frames the ball must move more than 3 units to the right and change its skin
		// frame as it rolls.
		frames(activity, 3);
		assertEquals(BasketBall.MOVING, front.state);
		assertTrue(front.pos[0] > x + 3);
		assertNotEquals(skin, front.skin.getIndex());
		// 120 frames let the rolling ball come to rest before the next shot.
		frames(activity, 120);

		// testShooting() scores without any touch, so a second basket brings the score to 4.
		activity.getGameImpl().testShooting();
		frames(activity, 60);
		assertEquals(4, layer.getScore());

		// Time up through the render loop that the surface starts; short of 10 the game is over.
		activity.getRender().startTimer(0);
		AbstractGameActivityTest.surface(activity, true);
		Idle.until(() -> {
			frames(activity, 1);
			return activity.isFinishing();
		});
		assertTrue(activity.isFinishing());
		// At game over the final score is stored both as the last score and as the new best.
		assertEquals(4, Storage.getLastScore(activity));
		assertEquals(4, Storage.getBestScore(activity));
		assertTrue(Sounds.played(activity.getSoundManager(), R.raw.gameover));
		assertEquals(OnlineScoreActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void targetReachedStartsTheNextLevel() throws Exception {
		GameActivity activity = load(Robolectric.buildActivity(GameActivity.class));
		// Five baskets at 2 points each make 10, the target named above, so time-up here must move
		// to level 2 rather than end the game.
		for (int i = 0; i < 5; i++) {
			activity.getGameImpl().testShooting();
			frames(activity, 60);
		}
		activity.sendMessage(GameActivity.MSG_TIME_UP, 0, 0);
		// The loop runs the looper and draws frames until the level number changes, at most 100
		// times.
		for (int i = 0; i < 100 && activity.getLevel().number == 1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			frames(activity, 1);
		}
		assertEquals(2, activity.getLevel().number);
		assertTrue(Sounds.played(activity.getSoundManager(), R.raw.levelend));
		// The new level restarts the clock with more than 20 s on it.
		assertTrue(activity.getRender().getTimeLeft() > 20000);
		assertTrue(!activity.isFinishing());
		// The new level lets balls be picked again.
		assertNotNull(((BallLayer) activity.getGameImpl().getLayer(0)).findPickUp(160, 451));
	}

	@Test
	public void recreatedScreenGoesOnWithItsBallsAndScore() throws Exception {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		GameActivity activity = load(controller);
		// One basket and 40 frames leave the balls in a mid-game state worth comparing.
		activity.getGameImpl().testShooting();
		frames(activity, 40);
		BasketBall[] before = balls((BallLayer) activity.getGameImpl().getLayer(0));
		// recreate() destroys the screen and builds it again from its saved state.
		controller.recreate();
		GameActivity again = loaded(controller.get());
		BallLayer layer = (BallLayer) again.getGameImpl().getLayer(0);
		assertEquals(2, layer.getScore());
		BasketBall[] after = balls(layer);
		for (int i = 0; i < before.length; i++) {
			// Each ball's position, speed and state must come back within 0.001.
			assertArrayEquals(before[i].pos, after[i].pos, 0.001f);
			assertArrayEquals(before[i].speed, after[i].speed, 0.001f);
			assertEquals(before[i].state, after[i].state);
		}
		// The clock carries on from where it was instead of starting again with a full level's
		// time.
		assertTrue(again.getRender().getTimeLeft() < GameLevel.TIME);
	}

	static BasketBall[] balls(BallLayer layer) throws Exception {
		// Reads the layer's private balls array by reflection.
		java.lang.reflect.Field f = BallLayer.class.getDeclaredField("balls");
		f.setAccessible(true);
		return (BasketBall[]) f.get(layer);
	}
}
