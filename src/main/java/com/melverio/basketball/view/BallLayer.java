package com.melverio.basketball.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;

import com.melverio.basketball.Game;
import com.melverio.basketball.GameActivity;
import com.melverio.basketball.R;
import com.melverio.basketball.level.GameLevel;
import com.melverio.basketball.model.BasketBall;
import com.melverio.basketball.replay.BallSnap;
import com.melverio.basketball.replay.GameReplay;
import com.melverio.basketball.score.FontManager;
import com.melverio.basketball.score.Storage;
import com.melverio.game.ResourceManager;
import com.melverio.game.perspective.Point3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;

import java.util.ArrayList;

/**
 * The game's one layer: the room, the hoop and the balls. Balls wait in the chute at the front,
 * front one first; a shot ball flies, bounces off the walls and rolls back down the sloped floor
 * to the end of the queue. Touch and the render loop run on different threads, so every method
 * that reads or moves the balls is synchronized.
 */
public class BallLayer extends BackgroundLayer {

	/**
	 * Sent with the score when the time is up and no ball is in the air any more.
	 */
	public static final int MSG_LEVEL_END = 6;

	public static final float GRAVITY = 2.5f;
	public static final int POINTS = 2;

	/**
	 * The ring's centre: across the middle, this high above the floor and this deep in the room.
	 */
	public static final int HOOP_HEIGHT = 320;
	public static final int HOOP_Z = 380;
	/**
	 * A ball whose centre drops through the ring plane closer than this to the ring's centre
	 * scores.
	 */
	public static final int SCORE_RADIUS = 20;

	/**
	 * The shot of testShooting from the front of the chute: it drops through the ring.
	 */
	private static final float TEST_VY = -42.5f;
	private static final float TEST_VZ = 16.95f;

	private static final int BALLS = 4;
	private static final float GLIDE = 4f;
	private static final long VIBRATE_MS = 40L;

	protected GameActivity activity = null;
	protected BasketBall[] balls = null;
	protected BasketBall[] order = null;
	protected ArrayList<BasketBall> resting = new ArrayList<BasketBall>(BALLS);
	protected BasketBall picked = null;
	protected GameLevel level = null;
	protected boolean ended = false;
	protected boolean endSent = false;
	protected int score = 0;
	protected FrameSkin net = null;
	protected int netSwing = 0;

	protected Point3d eye = new Point3d();
	protected float hoopX = 0;
	protected float hoopY = 0;
	protected Paint hud = null;
	protected Vibrator vibrator = null;
	protected RectF dst = new RectF();

	public BallLayer(Game game, GameActivity activity) {
		super(game);
		this.activity = activity;
		space.fillViewPoint(eye);
		hoopX = spaceX / 2f;
		hoopY = screenH - HOOP_HEIGHT;
		net = new FrameSkin(resmgr.findFrames(ResourceManager.EFFECT_PASSING), 1);
		net.nextSkin();
		hud = new Paint(Paint.ANTI_ALIAS_FLAG);
		hud.setColor(Color.WHITE);
		hud.setTextSize(16);
		hud.setTypeface(FontManager.getDefaultFont(activity));
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public synchronized void initBasketBall() {
		balls = new BasketBall[BALLS];
		order = new BasketBall[BALLS];
		resting.clear();
		for (int i = 0; i < BALLS; i++) {
			BasketBall ball = new BasketBall(new FrameSkin(
					resmgr.findFrames(ResourceManager.EFFECT_ROLLING), 1));
			ball.skin.nextSkin();
			ball.pos[0] = hoopX;
			ball.pos[1] = screenH - BasketBall.RADIUS;
			ball.pos[2] = slotZ(i);
			balls[i] = order[i] = ball;
			resting.add(ball);
		}
		score = 0;
		picked = null;
	}

	public synchronized void bindLevel(GameLevel level) {
		this.level = level;
		ended = false;
		endSent = false;
	}

	/**
	 * Time is up: nothing can be picked any more, and a held ball drops.
	 */
	public synchronized void markEnd() {
		ended = true;
		releaseBall();
	}

	public int getScore() {
		return score;
	}

	/**
	 * The ball held now; with none held, picks the resting ball under the point, front first.
	 */
	public synchronized BasketBall findPickUp(float x, float y) {
		if (picked == null && !ended) {
			for (int i = 0; i < resting.size(); i++) {
				BasketBall ball = resting.get(i);
				float f = factor(ball.pos[2]);
				float dx = screenX(ball.pos[0], f) - x;
				float dy = screenY(ball.pos[1], f) - y;
				float r = 1.5f * BasketBall.RADIUS * f;
				if (dx * dx + dy * dy <= r * r) {
					picked = resting.remove(i);
					picked.state = BasketBall.PICKED;
					break;
				}
			}
		}
		return picked;
	}

	public synchronized BasketBall findPickUp() {
		return picked;
	}

	/**
	 * The held ball follows the point at its depth, inside the walls and above the floor.
	 */
	public synchronized void moveBallPicked(BasketBall ball, float x, float y) {
		float f = factor(ball.pos[2]);
		float r = BasketBall.RADIUS;
		ball.pos[0] = Math.max(r, Math.min(spaceX - r, eye.x + (x - eye.x) / f));
		ball.pos[1] = Math.min(screenH - r, eye.y + (y - eye.y) / f);
	}

	public synchronized void shootPickedBall(BasketBall ball, float vx, float vy, float vz) {
		if (ball.state == BasketBall.PICKED) {
			ball.shoot(vx, vy, vz);
		}
	}

	/**
	 * Lets go of the held ball; one that was not shot drops.
	 */
	public synchronized void releaseBall() {
		if (picked != null && picked.state == BasketBall.PICKED) {
			picked.shoot(0, 0, 0);
		}
		picked = null;
	}

	public synchronized void testShooting() {
		if (!ended && picked == null && !resting.isEmpty()) {
			resting.remove(0).shoot(0, TEST_VY, TEST_VZ);
		}
	}

	@Override
	protected synchronized void runAllAnimas() {
		super.runAllAnimas();
		boolean flying = false;
		for (BasketBall ball : balls) {
			if (ball.state == BasketBall.MOVING) {
				fly(ball);
				flying |= !floor.isOn(ball);
			} else if (ball.state == BasketBall.RESTING) {
				glide(ball, resting.indexOf(ball));
			} else {
				flying = true;
			}
		}
		if (netSwing > 0) {
			net.nextSkin();
			netSwing--;
		}
		if (ended && !endSent && !flying) {
			endSent = true;
			gamecontext.sendMessage(MSG_LEVEL_END, score, 0);
		}
	}

	/**
	 * One frame of a moving ball: flight, the ring, the walls, then rolling until it is back in
	 * the chute and slow across.
	 */
	private void fly(BasketBall ball) {
		float px = ball.pos[0];
		float py = ball.pos[1];
		float pz = ball.pos[2];
		ball.move(GRAVITY);
		ball.skin.nextSkin();
		if (!ball.scored && py < hoopY && ball.pos[1] >= hoopY) {
			float t = (hoopY - py) / (ball.pos[1] - py);
			float dx = px + t * (ball.pos[0] - px) - hoopX;
			float dz = pz + t * (ball.pos[2] - pz) - HOOP_Z;
			if (dx * dx + dz * dz < SCORE_RADIUS * SCORE_RADIUS) {
				ball.scored = true;
				score += POINTS;
				netSwing = net.getFrames().length;
				activity.getSoundManager().playGoodShot();
			}
		}
		for (int i = 0; i < walls.length; i++) {
			if (walls[i].bounce(ball)) {
				if (walls[i] == floor) {
					activity.getSoundManager().playBounceFloor();
				} else if (walls[i] instanceof SideWall && Storage.isVibrateOn(activity)) {
					vibrator.vibrate(VIBRATE_MS);
				}
			}
		}
		if (floor.isOn(ball)) {
			floor.roll(ball, GRAVITY);
			if (ball.pos[2] <= slotZ(resting.size()) && ball.speed[2] <= 0
					&& Math.abs(ball.speed[0]) < 0.3f) {
				ball.state = BasketBall.RESTING;
				ball.speed[0] = ball.speed[1] = ball.speed[2] = 0;
				resting.add(ball);
			}
		}
	}

	/**
	 * A resting ball rolls on to its place in the chute.
	 */
	private void glide(BasketBall ball, int slot) {
		float[] target = { hoopX, screenH - BasketBall.RADIUS, slotZ(slot) };
		boolean moved = false;
		for (int i = 0; i < 3; i++) {
			float d = Math.max(-GLIDE, Math.min(GLIDE, target[i] - ball.pos[i]));
			ball.pos[i] += d;
			moved |= d != 0;
		}
		if (moved) {
			ball.skin.nextSkin();
		}
	}

	private float slotZ(int slot) {
		return frontOffset + BasketBall.RADIUS + slot * 2 * BasketBall.RADIUS;
	}

	/**
	 * How much a thing at depth z is shrunk towards the view point.
	 */
	private float factor(float z) {
		return -eye.z / (z - eye.z);
	}

	private float screenX(float x, float f) {
		return eye.x + (x - eye.x) * f;
	}

	private float screenY(float y, float f) {
		return eye.y + (y - eye.y) * f;
	}

	/**
	 * Draws the frame by perspective at a point of the room; anchor 0.5 centres it there, 0 hangs
	 * it from there.
	 */
	private void drawAt(Canvas canvas, Frame frame, float x, float y, float z, float anchor) {
		float f = factor(z);
		float w = frame.getWidth() * f;
		float h = frame.getHeight() * f;
		float left = screenX(x, f) - w / 2;
		float top = screenY(y, f) - h * anchor;
		dst.set(left, top, left + w, top + h);
		canvas.drawBitmap(frame.getBitmap(), frame.getRect(), dst, null);
	}

	private void drawBall(Canvas canvas, BasketBall ball) {
		drawAt(canvas, resmgr.findFrame(ResourceManager.BASKETBALL_SHADOW), ball.pos[0], screenH,
				ball.pos[2], 0.5f);
		drawAt(canvas, ball.skin.getFrame(), ball.pos[0], ball.pos[1], ball.pos[2], 0.5f);
	}

	@Override
	public synchronized void drawing(Canvas canvas) {
		super.drawing(canvas);
		Frame chute = resmgr.findFrame(ResourceManager.CHUTE);
		Frame board = resmgr.findFrame(ResourceManager.FRONT_BOARD);
		canvas.drawBitmap(chute.getBitmap(), hoopX - chute.getWidth() / 2, screenH
				- board.getHeight() - chute.getHeight(), null);
		drawAt(canvas, resmgr.findFrame(ResourceManager.BASKETRY_SHADOW), hoopX, screenH,
				HOOP_Z, 0.5f);
		// Farthest first, so nearer balls cover farther ones.
		for (int i = 1; i < order.length; i++) {
			BasketBall ball = order[i];
			int j = i - 1;
			for (; j >= 0 && order[j].pos[2] < ball.pos[2]; j--) {
				order[j + 1] = order[j];
			}
			order[j + 1] = ball;
		}
		int i = 0;
		for (; i < order.length && order[i].pos[2] > HOOP_Z; i++) {
			drawBall(canvas, order[i]);
		}
		Frame netFrame = netSwing > 0 ? net.getFrame() : resmgr
				.findFrame(ResourceManager.BASKETRY_NET);
		drawAt(canvas, netFrame, hoopX, hoopY, HOOP_Z, 0f);
		drawAt(canvas, resmgr.findFrame(ResourceManager.BASKETRY), hoopX, hoopY, HOOP_Z, 0.5f);
		for (; i < order.length; i++) {
			drawBall(canvas, order[i]);
		}
		canvas.drawBitmap(board.getBitmap(), 0, screenH - board.getHeight(), null);
		long seconds = (activity.getRender().getTimeLeft() + 999) / 1000;
		canvas.drawText(activity.getString(R.string.hud, score, seconds, level.number), 8, 20,
				hud);
	}

	public synchronized void saveReplay(GameReplay replay) {
		for (int i = 0; i < balls.length; i++) {
			if (replay.balls[i] == null) {
				replay.balls[i] = new BallSnap();
			}
			balls[i].createSnap(replay.balls[i]);
		}
		replay.score = score;
	}

	/**
	 * Balls come back where they were; the resting ones queue by depth, a held one drops.
	 */
	public synchronized void loadReplay(GameReplay replay) {
		resting.clear();
		picked = null;
		for (int i = 0; i < balls.length; i++) {
			BasketBall ball = balls[i];
			ball.restoreSnap(replay.balls[i]);
			if (ball.state == BasketBall.PICKED) {
				ball.shoot(0, 0, 0);
			} else if (ball.state == BasketBall.RESTING) {
				int j = 0;
				while (j < resting.size() && resting.get(j).pos[2] < ball.pos[2]) {
					j++;
				}
				resting.add(j, ball);
			}
		}
		score = replay.score;
	}
}
