/*
 * Robolectric tests that load a game screen, take its BallLayer, and run it frame by frame through
 * GameActivityTest.frames to check wall bounces, a side wall's shake, the chute queue and the end
 * of a level. The tests read the layer's protected fields from the same package. Messages sent to
 * the activity are handled only when the main looper is idled.
 */
package com.melverio.basketball.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melverio.basketball.GameActivity;
import com.melverio.basketball.GameActivityTest;
import com.melverio.basketball.animation.ShakeAnimation;
import com.melverio.basketball.model.BasketBall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallLayerTest {

	private GameActivity activity;
	private BallLayer layer;

	@Before
	public void load() throws Exception {
		activity = GameActivityTest.load(Robolectric.buildActivity(GameActivity.class));
		layer = (BallLayer) activity.getGameImpl().getLayer(0);
	}

	@Test
	public void wallsBounceByTheirFactorAndStopSlowBalls() {
		BasketBall ball = new BasketBall(null);
		Wall back = layer.walls[4];
		// The back wall's limit is spaceZ - RADIUS, so this ball is 6 past it and still coming on
		// at 10.
		ball.pos[2] = layer.spaceZ - 10;
		ball.speed[2] = 10;
		assertTrue(back.bounce(ball));
		assertEquals(layer.spaceZ - BasketBall.RADIUS, ball.pos[2], 0.001f);
		// A speed of 10 turning into -3.5 means this wall keeps 0.35 of it.
		assertEquals(-3.5f, ball.speed[2], 0.001f);
		ball.speed[2] = 2;
		ball.pos[2] = layer.spaceZ;
		// A speed of 2 is under MIN_BOUNCE, so the ball stops on that axis and no bounce is
		// reported.
		assertFalse(back.bounce(ball));
		assertEquals(0, ball.speed[2], 0);
		ball.pos[2] = 100;
		ball.speed[2] = 9;
		assertFalse(back.bounce(ball));
		assertEquals(9, ball.speed[2], 0);
	}

	@Test
	public void sideWallShakesOnceWhenStruck() {
		// Two strikes in turn check that a finished shake starts again.
		for (int strike = 0; strike < 2; strike++) {
			// The point 160, 451 picks the front ball of the chute, which is then carried right
			// and shot rightwards.
			BasketBall ball = layer.findPickUp(160, 451);
			layer.moveBallPicked(ball, 320, 300);
			layer.shootPickedBall(ball, 6, -20, 0);
			layer.releaseBall();
			int[] shakes = new int[10];
			for (int i = 0; i < shakes.length; i++) {
				GameActivityTest.frames(activity, 1);
				shakes[i] = layer.walls[1].shakeX;
			}
			assertArrayEquals(new int[] { 0, -2, 2, 2, -2, -1, 1, 1, -1, 0 }, shakes);
			assertFalse(layer.walls[1].getAnimas()[0].isrunning());
		}
		// A shake with no stub cache builds its stubs and lets them go.
		new ShakeAnimation(null, new int[] { 1 }).getStub(true).recycle();
	}

	@Test
	public void shotBallRollsBackToTheEndOfTheQueue() {
		BasketBall shot = layer.resting.get(0);
		layer.testShooting();
		assertEquals(3, layer.resting.size());
		GameActivityTest.frames(activity, 200);
		assertEquals(4, layer.resting.size());
		assertSame(shot, layer.resting.get(3));
		assertEquals(BasketBall.RESTING, shot.state);
		// This is the fourth slot: slotZ(3) = frontOffset + RADIUS + 3 * 2 * RADIUS = frontOffset
		// + 7 * RADIUS.
		assertEquals(layer.frontOffset + 7 * BasketBall.RADIUS, shot.pos[2], 0.001f);
		assertSame(layer.resting.get(0), layer.findPickUp(160, 451));
	}

	@Test
	public void atTimeUpNothingIsPickedAndTheLevelEndsWhenBallsHaveLanded() {
		layer.testShooting();
		GameActivityTest.frames(activity, 5);
		BasketBall held = layer.findPickUp(160, 451);
		activity.sendMessage(GameActivity.MSG_TIME_UP, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// At time up the held ball drops through shoot(0, 0, 0), and after that findPickUp returns
		// null.
		assertEquals(BasketBall.MOVING, held.state);
		assertNull(layer.findPickUp(160, 451));
		GameActivityTest.frames(activity, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// A ball is still in the air, so the level-end message has not been sent.
		assertFalse(activity.isFinishing());
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			GameActivityTest.frames(activity, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		// The test shot scores one basket of POINTS.
		assertEquals(2, layer.getScore());
	}
}
