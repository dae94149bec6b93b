/*
 * Loads all images and frame sequences into the inherited tables. The image constants number ten
 * consecutive slots from 0, and loadResources fills them, creating the right wall by mirroring the
 * left one. It then loads two frame sequences into effect slots.
 */
package com.melverio.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melverio.game.utils.ResourceUtils;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.basketball.R;

public class ResourceManager extends AbstractResourceManager {

	public ResourceManager(Resources res) {
		super(res);
	}
	
	public final static int BASKETBALL = 0 ;
	public final static int BASKETBALL_SHADOW = BASKETBALL + 1;
	public final static int BASKETRY = BASKETBALL_SHADOW + 1;
	public final static int BASKETRY_SHADOW = BASKETRY + 1;
	public final static int BG_BACK_WALL = BASKETRY_SHADOW + 1;
	public final static int BG_LEFT_WALL = BG_BACK_WALL + 1;
	public final static int BG_RIGHT_WALL = BG_LEFT_WALL + 1;
	public final static int BASKETRY_NET = BG_RIGHT_WALL + 1;
	public final static int FRONT_BOARD = BASKETRY_NET + 1;
	public final static int CHUTE = FRONT_BOARD + 1;
	
	public final static int EFFECT_ROLLING = 0;
	/**
	 * Effect slots run up to EFFECT_MAX; slot 1 is never registered below, so findFrames(1)
	 * returns null.
	 */
	public final static int EFFECT_PASSING = 2;
	public final static int EFFECT_MAX = 3;
	
	
	/**
	 * 加载资源
	 */
	@Override
	public void loadResources(){
		int[] firstframe = new int[] { //indexes match the image constants; the right wall is generated below.
				R.drawable.basket_ball1,
				R.drawable.ball_shadow, 
				R.drawable.basketry_up,
				R.drawable.basketry_shadow,
				R.drawable.wall_back,
				R.drawable.wall_left,
				Integer.MIN_VALUE,
				R.drawable.basketry_1,
				R.drawable.frontboard,
				R.drawable.chute,
		};
		// Sizes the tables to 10 images and 3 effect slots.
		init(firstframe.length, EFFECT_MAX);
		loadImages(firstframe);
		
		Matrix matrix = new Matrix();
		// A negative x scale flips the left wall horizontally; this needs BG_LEFT_WALL to have
		// loaded, since a failed load leaves that slot null.
		matrix.setScale(-1, 1);
		Bitmap bt = ResourceUtils.transfer(imageArr[BG_LEFT_WALL].getBitmap(), matrix);
		imageArr[BG_RIGHT_WALL] = new Frame(bt);
		
		
		// No order array is given, so these become plain Frames in the listed sequence.
		Frames frames = loadFrames(new int[]{
				R.drawable.basket_ball1,
				R.drawable.basket_ball2,
				R.drawable.basket_ball3,
				R.drawable.basket_ball4,
				R.drawable.basket_ball5,
				});
		registFrames(EFFECT_ROLLING, frames);
		
		frames = loadFrames(new int[]{
				R.drawable.basketry_1,
				R.drawable.basketry_2,
				R.drawable.basketry_3,
				R.drawable.basketry_4,
				R.drawable.basketry_5,
				R.drawable.basketry_6,
				R.drawable.basketry_7,
				R.drawable.basketry_8,
				});
		registFrames(EFFECT_PASSING, frames);
		
		
	}
	
	
	

}
