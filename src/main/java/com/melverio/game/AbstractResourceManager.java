/*
 * Loads drawable resources into two indexed tables, single Frame images and Frames sequences,
 * which subclasses fill in loadResources and callers read back by index. init must run first,
 * since both tables stay null until it sizes them. Every loader casts the drawable to
 * BitmapDrawable.
 */
package com.melverio.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.melverio.game.animation.MappingFrames;
import com.melverio.game.utils.ResourceUtils;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;

public  abstract class AbstractResourceManager {
	protected Frame[] imageArr = null;
	protected Frames[] framesArr = null;
	protected Resources res = null;
	
	public AbstractResourceManager(Resources res){
		this.res = res;
	}
	
	protected void registFrames(int index, Frames f){
		framesArr[index] = f;
	}
	
	public void init(int imageLen, int framesLen){
		imageArr = new Frame[imageLen];
		framesArr = new Frames[framesLen];
	}
	/**
	 * 加载资源
	 */
	protected void loadImages(int[] idarr){
		int len = idarr.length;
		for (int i = 0; i < len; i++) {
			// The slot stays null so the subclass can fill it in afterwards.
			if(idarr[i] == Integer.MIN_VALUE){//may need generate.
				continue;
			}
			try {
				BitmapDrawable bd = (BitmapDrawable) res.getDrawable(idarr[i]);
				Bitmap bt = bd.getBitmap();
				imageArr[i]=new Frame(bt);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	}
	
	protected Frames loadFrames(int[] indexs,  int[] order){
		
		Frame[] frames = new Frame[indexs.length];
		for (int i = 0; i < frames.length; i++) {
			// Unlike loadImages, nothing is caught here, so one bad id throws out of the whole
			// call.
			BitmapDrawable bd = (BitmapDrawable) res.getDrawable(indexs[i]);
			Bitmap bt = bd.getBitmap();
			frames[i]=new Frame(bt);
		}
		// A null order gives plain Frames; otherwise the frames are wrapped together with the
		// order mapping.
		return order == null ?  
				new Frames(frames) : 
				new MappingFrames(frames, order);
		
	}
	
	protected Frame loadFrame(int resid, Matrix matrix){
		BitmapDrawable bd = (BitmapDrawable) res.getDrawable(resid);
		Bitmap bt = bd.getBitmap();
		bt = ResourceUtils.transfer(bt, matrix);
	
		return new Frame(bt);
	}
	
	protected Bitmap loadBitmap(int resid, Matrix matrix){
		BitmapDrawable bd = (BitmapDrawable) res.getDrawable(resid);
		Bitmap bt = bd.getBitmap();
		bt = ResourceUtils.transfer(bt, matrix);
	
		return bt;
	}
	
	protected Bitmap loadBitmap(int resid){
		BitmapDrawable bd = (BitmapDrawable) res.getDrawable(resid);
		Bitmap bt = bd.getBitmap();
	
		return bt;
	}
	
	
	protected Frame loadFrame(int resid){
		return loadFrame(resid, null);
	}
	
	protected Frames loadFrames(int[] indexs){
		return loadFrames(indexs, null);
	}
	
	/**
	 * No range check: an index outside the size given to init throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Frame findFrame(int index){
		return imageArr[index];
	}

	public Frames findFrames(int index) {
		return framesArr[index];
	}
	
	public abstract void loadResources();
}
