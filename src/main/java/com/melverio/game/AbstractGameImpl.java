/*
 * Base game context that keeps the message handler, layers, current step and resource manager for
 * subclasses, which supply initialize and the rendering. Released animation stubs are collected in
 * a buffer created with 100, and messages are posted to the handler as Message objects built with
 * obtainMessage.
 */
package com.melverio.game;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.Step;
import com.melverio.game.cache.ListBuffer;
import com.melverio.game.model.Layer;
import com.melverio.game.view.ViewRender;

public abstract class AbstractGameImpl implements IGameContext {
	
	protected Handler handler = null;
	protected Layer[] layers = null;
	protected Step step = null;
	protected AbstractResourceManager resmgr = null;
	protected ListBuffer<AnimationStub> animaReffers = null;

	
	/**
	 * 构造
	 */
	public AbstractGameImpl(Handler handler, Step step){
		this.handler = handler;
		this.step = step;
		animaReffers = new ListBuffer<AnimationStub>(100);
	}
	

	/**
	 * 前期加载，
	 */
	public void loading(Resources resource){}
	/**
	 * 初始化
	 */
	public abstract void initialize();

	@Override
	public abstract void renderAll(ViewHandler viewHandler, Step step, ViewRender render);
	

	public void releaseAnimation(AnimationStub stub){
		if(stub != null){
			animaReffers.add(stub);
		}
	}
	
	/**
	 * Each slot goes to the single-stub version, which skips nulls, and is then cleared, so the
	 * caller's array holds no stub afterwards.
	 */
	public void releaseAnimation(AnimationStub[] stubs){
		if(stubs != null){
			int size = stubs.length;
			for (int i = 0 ; i < size; i++) {
				releaseAnimation(stubs[i]);
				stubs[i] = null;
			}
		}
	}
	
	@Override
	public void gameOver() {
		
		
	}
	
	@Override
	public void sendMessage(int id, int param1,	int param2) {
		Message message = handler.obtainMessage(id, param1, param2);
		handler.sendMessage(message);
		
	}
	
	@Override
	public void sendMessage(int id) {
		// Same as the three-argument form with both parameters 0.
		Message message = handler.obtainMessage(id, 0, 0);
		handler.sendMessage(message);
		
	}
	
	/**
	 * 释放
	 */
	@Override
	public void release(){
		// Only the layers reference is dropped; the handler, step and collected stubs remain.
		layers = null;
	}


	@Override
	public void setStep(Step step) {
		this.step = step;
	}

	@Override
	public Step getStep() {
		return step;
	}


	

}
