/*
 * Wraps an Android Canvas for one drawing pass. beginDrawing attaches the canvas and clears the
 * pen position, draw calls place content at the drawX/drawY offset or at explicit coordinates, and
 * endDrawing detaches the canvas and checks that save and restore were balanced. offset, moveto
 * and saveOffset/restoreOffset move the pen without touching the canvas, while transfer, scale and
 * rotate change the canvas matrix. Rectangles, the matrix and one Paint are allocated once and
 * reused by every call, so a color or alpha set by one call stays for later ones.
 */
package com.melverio.game.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ViewRender {

	protected Rect rectTo = null;

	protected Rect rectFrom = null;
	
	protected RectF rectToF = null;
	
	protected RectF rectFromF = null;
	
	protected float drawX = 0;

	protected float drawY = 0;
	
	protected float drawX_ = 0;
	
	protected float drawY_ = 0;
	
	protected Matrix matrix = null;

	protected Paint paint = null;
	
	protected Canvas canvas = null;
	
	protected int canvasDepth = 0;
	
	public ViewRender() {
		rectFrom = new Rect();
		rectTo = new Rect();
		rectFromF = new RectF();
		rectToF = new RectF();
		matrix = new Matrix();
		paint = new Paint();
		paint.setAntiAlias(false);
	}

	
	public Canvas getCanvas() {
		return canvas;
	}
	
	public void beginDrawing(Canvas canvas) {
		this.canvas = canvas;
		drawX = 0;
		drawY = 0;
		canvasDepth = 0;
	}
	
	public void endDrawing() {
		this.canvas = null;
		validate();
	}

	public void resetOffset() {
		drawX = 0;
		drawY = 0;
	}
	
	/**
	 * Only one saved position is kept, and a second save overwrites the first, so these calls do
	 * not nest like save()/restore().
	 */
	public void saveOffset() {
        drawX_ = drawX;
		
		drawY_ = drawY;
	}

	public void restoreOffset() {
		drawX = drawX_;
		drawY = drawY_;
	}
	
	public void offset(float x, float y) {
		drawX += x;
		drawY += y;
	}
	
	/**
	 * Unlike offset(), this translates the canvas itself, so it stacks with the drawX/drawY offset
	 * and is undone only by a canvas restore.
	 */
	public void transfer(float dx, float dy) {
		canvas.translate(dx, dy);		
	}
	
	public void moveto(float x, float y) {
		drawX = x;
		drawY = y;
	}

	public void scale(float sx, float sy, float px, float py) {
		canvas.scale(sx, sy, px, py);
	}
	
	public void rotate(float degrees, float x, float y){
		canvas.rotate(degrees, x, y);
	}

	public void rotate(float degrees){
		canvas.rotate(degrees);
	}	
	
	/**
	 * Coordinates are truncated to int, so an offset of 10.7 draws at 10; drawBitmapF keeps the
	 * fractional position.
	 */
	public void drawBitmap(Bitmap bitmap) {
		rectFrom.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		rectTo.left = (int) drawX;
		rectTo.top = (int) drawY;
		rectTo.right = rectTo.left + bitmap.getWidth();
		rectTo.bottom = rectTo.top + bitmap.getHeight();

		canvas.drawBitmap(bitmap, rectFrom, rectTo, paint);	
	}

	/**
	 * The destination has the source rectangle's size and sits at the current offset, so the
	 * region is copied unscaled.
	 */
	public void drawBitmap(Bitmap bitmap, Rect rectFrom) {
		rectTo.left = (int) drawX;
		rectTo.top = (int) drawY;
		rectTo.right = rectTo.left + rectFrom.right - rectFrom.left;
		rectTo.bottom = rectTo.top + rectFrom.bottom - rectFrom.top;

		canvas.drawBitmap(bitmap, rectFrom, rectTo, paint);	
	}

	public void drawBitmap(Frame frame) {
		rectTo.left = (int) drawX;
		rectTo.top = (int) drawY;
		rectTo.right = rectTo.left + frame.getWidth();
		rectTo.bottom = rectTo.top + frame.getHeight();

		canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectTo, paint);	
	}
	
	public void drawBitmapF(Frame frame) {
		rectToF.left =  drawX;
		rectToF.top =   drawY;
		rectToF.right = drawX+frame.getWidth();
		rectToF.bottom = drawY+frame.getHeight();
		canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectToF, paint);
	}
	
	
	/**
	 * The alpha stays on the shared paint for every later draw until it is changed.
	 */
	public void setAlpha(int a) {
		paint.setAlpha(a);
	}
	public void drawBitmap(Frame frame, Rect rectTo) {
		canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectTo, paint);	
	}


	public void drawPoint(int x, int y, int color){
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}
   
	public void drawcPoint ( float cx, float cy, float radius, int color ){
		paint.setColor(color);
		canvas.drawCircle(cx, cy, radius, paint);
	}	
	
	public void drawLine(float startX, float startY, float stopX, float stopY, int color){
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}
	
	
	/**
	 * Builds a rotation about the current offset into the shared matrix, which drawBitmapM then
	 * uses.
	 */
	public void rotateM(float degrees) {
		matrix.reset();
		matrix.preRotate(degrees, drawX, drawY);
	}

	public void drawBitmapM(Bitmap bitmap, Paint paint) {
		rectFrom.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		rectTo.left = (int) drawX;
		rectTo.top = (int) drawY;
		rectTo.right = rectTo.left + bitmap.getWidth();
		rectTo.bottom = rectTo.top + bitmap.getHeight();
		matrix.preTranslate(10, 10);
		canvas.drawBitmap(bitmap, matrix, paint); 
	}

	public void drawRGB(int r, int g, int b){
		
		canvas.drawRGB(r, g, b);
	}
	
	/**
	 * canvasDepth counts unmatched save calls, and validate() reports a non-zero count at
	 * endDrawing.
	 */
	public void save() {
		canvas.save();
		canvasDepth++;
	}
	
	public void restore() {
		
		canvas.restore();
		
		canvasDepth--;
	}
	
	/**
	 * Clears the offsets and the depth counter but leaves the canvas attached and the canvas
	 * transform unchanged.
	 */
	public void reset() {
		
		canvasDepth = 0;
		
		drawX = 0;
		
		drawY = 0;
		
		drawX_ = 0;
		
		drawY_ = 0;
	}
	
	public void validate() {
		if (canvasDepth != 0) {
			System.err.println("Illigal canvas depth, save and restore must be called in pairs");
		}
	}

	public void scale(float sx, float sy) {
		canvas.scale(sx, sy);
		
	}


	public void drawRect(int left ,int top ,int right ,int bottom ,int red ,int green ,int blue){
		
		paint.setColor(Color.rgb(red, green, blue));
		rectTo.set(left, top, right, bottom);
		canvas.drawRect(rectTo, paint);
	}
	
	public void drawRect(Rect rect, int color){
		
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}
	
	
	public void drawBitmapMesh(Bitmap bitmap,
            int meshWidth,
            int meshHeight,
            float[] verts,
            int vertOffset,
            int[] colors,
            int colorOffset,
            Paint paint) {
		canvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
	}
}
