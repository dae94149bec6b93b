/*
 * Pairs a bitmap with a rectangle that covers the whole bitmap, from (0, 0) to its width and
 * height; width and height are read from that rectangle, and init() swaps in another bitmap and
 * resizes it.
 */
package com.melverio.game.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One bitmap with its source rectangle.
 */
public class Frame {

	protected Bitmap bitmap = null;

	protected Rect rect = new Rect();

	public Frame(Bitmap bitmap) {
		init(bitmap);
	}

	public void init(Bitmap bitmap) {
		this.bitmap = bitmap;
		// The same Rect is updated in place, so a caller already holding getRect() sees the new
		// size; a null bitmap throws here.
		rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return rect.width();
	}

	public int getHeight() {
		return rect.height();
	}

	public Rect getRect() {
		return rect;
	}
}
