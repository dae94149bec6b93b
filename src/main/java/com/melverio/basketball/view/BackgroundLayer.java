/*
 * Draws the game background as six walls over a solid colour fill. The constructor builds a
 * Space3d from fixed picture, view and depth numbers and scales it to the screen. From it, the
 * constructor derives the space size and the vertical gap and creates two shake animations that
 * share one stub cache. It then builds the walls, each of which takes stubs from those animations.
 * Each frame, runAllAnimas runs every wall's animations, and drawing paints the walls in array
 * order: left, right, ceiling, floor, back, front.
 */
package com.melverio.basketball.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.melverio.basketball.animation.ShakeAnimation;
import com.melverio.game.GameSettings;
import com.melverio.game.IGameContext;
import com.melverio.game.ResourceManager;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.StubCache;
import com.melverio.game.model.Layer;
import com.melverio.game.perspective.Point3d;
import com.melverio.game.skin.FixFrame;
import com.melverio.game.skin.RenderConst;
import com.melverio.game.view.Frame;

public class BackgroundLayer extends Layer {
	public static final int ANIMA_SHAKE_X = 20;
	public static final int ANIMA_SHAKE_Y = 21;
	protected Space3d space = null;

	protected int spaceX = 0;
	protected int spaceY = 0;
	protected int spaceZ = 0;

	protected int screenW = 0;
	protected int screenH = 0;

	protected int gapVertical = 0;

	protected int frontOffset = 0;
	protected Wall[] walls = null;
	protected Floor floor = null;
	protected StubCache<AnimationStub> stubcache = null;
	protected ShakeAnimation shakex = null;
	protected ShakeAnimation shakey = null;

	public BackgroundLayer(IGameContext igame) {
		super(igame);
		// Worked example with a 320x389 screen: scale is 320/180, about 1.778, so spaceY is about
		// 497.8 and spaceZ about 466.7; getWidth then returns 320, getHeight 498 and getDeepth
		// 467.
		space = new Space3d(320, 389, 180, 280, 600);
		screenW = GameSettings.screenWidth;
		screenH = GameSettings.screenHeight;
		// scale must run before the getters, because width and height are multiplied by the screen
		// ratios it sets; depth is not scaled.
		space.scale(screenW, screenH);
		spaceX = space.getWidth();
		spaceY = space.getHeight();
		spaceZ = space.getDeepth();

		// How far the scaled space height exceeds the screen height, 109 in the 389-pixel example;
		// createWalls uses it to place the ceiling.
		gapVertical = spaceY - screenH;
		frontOffset = -10;
		// Both shake animations take their stubs from this one cache, and each textured wall below
		// asks both animations for a stub.
		stubcache = new StubCache<AnimationStub>(16);
		shakex = new ShakeAnimation(stubcache, new int[] { -2, 2, 2, -2, -1, 1,
				1, -1, });
		shakey = new ShakeAnimation(stubcache, new int[] { -2, 2, 2, -2, -1, 1,
				1, -1, });
		// Runs last because the walls need shakex, shakey, the space size and gapVertical set
		// above.
		createWalls();

	}

	/**
	 * Fills all six slots of walls; the left, right and back walls get bitmaps stretched
	 * vertically to the screen height plus a margin, while the ceiling, floor and front wall use
	 * no skin.
	 */
	private void createWalls() {
		walls = new Wall[6];
		Frame frame = resmgr.findFrame(ResourceManager.BG_LEFT_WALL);
		// Margin added to screenH to give the stretched height. Example: frame height 410 and
		// screen height 480 give margeH = 10/400*480 = 12 and scale = 492/410 = 1.2, so the bitmap
		// becomes 492 pixels tall.
		float margeH = 10f / (frame.getHeight() - 10) * screenH;
		float scale = (screenH + margeH) / frame.getHeight();
		Matrix matrix = new Matrix();
		matrix.setScale(1, scale);
		Bitmap btleft = Bitmap.createBitmap(frame.getBitmap(), 0, 0, frame.getWidth(),
				frame.getHeight(), matrix, true);
		frame.init(btleft);

		SideWall leftwall = new SideWall(new FixFrame(frame), gamecontext);
		leftwall.initLocation(0, 0);
		leftwall.initCoordinate(0, 0, 0.9f);
		leftwall.setShakeX(shakex.getStub(false).init(ANIMA_SHAKE_X, 1));
		leftwall.setShakeY(shakey.getStub(false).init(ANIMA_SHAKE_Y, 1));
		// Half the added margin, passed negated in the offsets; 6 in the example above.
		int offsetY = (int) (margeH / 2);
		leftwall.setOffset(-5, -offsetY, -5, -offsetY);
		walls[0] = leftwall;

		// The scale from the left wall frame is reused here and for the back wall; the right wall
		// image is the left one mirrored, so their heights match.
		frame = resmgr.findFrame(ResourceManager.BG_RIGHT_WALL);
		matrix.setScale(1, scale);
		Bitmap btright = Bitmap.createBitmap(frame.getBitmap(), 0, 0, frame.getWidth(),
				frame.getHeight(), matrix, true);
		frame.init(btright);
		SideWall rightwall = new SideWall(new FixFrame(frame), gamecontext);
		// Right-aligned on screen by the width of the stretched frame.
		rightwall.initLocation(GameSettings.screenWidth - frame.getWidth(), 0);
		rightwall.initCoordinate(spaceX, 2, 0.9f);
		rightwall.setShakeX(shakex.getStub(false).init(ANIMA_SHAKE_X, 1));
		rightwall.setShakeY(shakey.getStub(false).init(ANIMA_SHAKE_Y, 1));
		rightwall.setOffset(5, -offsetY, 5, -offsetY);
		walls[1] = rightwall;

		walls[2] = new Ceiling(RenderConst.NULL_SKIN, gamecontext);
		// Placed above the space by gapVertical plus 200.
		walls[2].initCoordinate(-gapVertical - 200, 1, 0.6f);

		// floor keeps a typed reference to the same object stored in walls[3].
		walls[3] = floor = new Floor(RenderConst.NULL_SKIN, gamecontext, 12.5f);
		walls[3].initCoordinate(screenH, 3, 0.6f);

		Frame frameback = resmgr.findFrame(ResourceManager.BG_BACK_WALL);
		matrix.setScale(1, scale);
		Bitmap btback = Bitmap.createBitmap(frameback.getBitmap(), 0, 0, frameback.getWidth(),
				frameback.getHeight(), matrix, true);
		frameback.init(btback);
		walls[4] = new Wall(new FixFrame(frameback), gamecontext);
		walls[4].initLocation(0, 0);
		walls[4].initCoordinate(spaceZ, 4, 0.35f);

		walls[5] = new FrontWall(RenderConst.NULL_SKIN, gamecontext);
		walls[5].initCoordinate(frontOffset, 5, 0.0f);
	}

	@Override
	public void drawing(Canvas canvas) {
		// The fill comes first so any area no wall covers shows this colour; walls then paint in
		// index order, later ones over earlier ones.
		canvas.drawRGB(217, 21, 31);
		for (int i = 0; i < 6; i++) {
			walls[i].drawing(gamecontext, canvas, rect);
		}

	}

	@Override
	protected void runAllAnimas() {
		for (int i = 0; i < 6; i++) {
			runCellAnimas(walls[i]);
		}

	}

	@Override
	public void reset() {

	}

	/**
	 * Maps a background picture into a 3d box with the eye at its horizontal middle; values stay
	 * in picture units until scaleX and scaleY turn them into screen units.
	 */
	protected class Space3d {
		protected float pictureW = 0;
		protected float pictureH = 0;

		protected float spaceX = 0;
		protected float spaceY = 0;
		protected float spaceZ = 0;

		protected float gapY = 0;// gap is (spaceY-pictureH)

		protected float viewX = 0;
		protected float viewY = 0;
		protected float viewZ = 0;

		protected float scaleX = 1f;
		protected float scaleY = 1f;

		/**
		 * create a 3d space , the projection point is the middle of the frame,
		 * 
		 * @param pictureW
		 *            background frame width
		 * @param pictureH
		 *            background frame height
		 * @param viewW
		 *            the view width of screen
		 * @param viewH
		 *            the view height of screen
		 * @param deepth
		 *            the view deepth z of the coordinate
		 */
		public Space3d(float pictureW, float pictureH, float viewW,
				float viewH, float deepth) {
			this.pictureW = pictureW;
			this.pictureH = pictureH;
			this.spaceX = pictureW;
			// Ratio of picture width to view width, about 1.778 for 320 and 180; it must not equal
			// 1, since viewY divides by scale - 1.
			float scale = pictureW / viewW;
			this.spaceY = scale * viewH;

			gapY = spaceY - pictureH;

			viewZ = -deepth;
			// Depth behind the view plane, 0.778 * 600, about 466.7, with the eye at -600.
			spaceZ = (scale - 1) * deepth;

			viewX = spaceX / 2;
			// With the example numbers, gapY of about 108.8 divided by 0.778 gives viewY of about
			// 139.9.
			viewY = gapY / (scale - 1);
		}

		public void scale(float showW, float showH) {
			scaleX = showW / pictureW;
			scaleY = showH / pictureH;
		}

		public int getWidth() {
			return Math.round(spaceX * scaleX);
		}

		public int getHeight() {
			return Math.round(spaceY * scaleY);
		}

		/**
		 * Depth stays in picture units because scale changes only x and y.
		 */
		public int getDeepth() {
			return Math.round(spaceZ);
		}

		/**
		 * x and y are converted to screen units, z is left as is.
		 */
		public void fillViewPoint(Point3d p) {
			p.set(viewX * scaleX, viewY * scaleY, viewZ);
		}
	}

}
