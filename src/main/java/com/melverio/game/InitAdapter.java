package com.melverio.game;

public class InitAdapter implements Runnable {
	
	private AbstractGameActivity activity = null;
	private boolean stop = false;

	public InitAdapter(AbstractGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// MSG_LOADED is sent only if loading completes; a Throwable goes to the thread's uncaught
		// exception handler. stop has effect only before loading starts.
		try {
			if(!stop){
				activity.loading();
				activity.sendMessage(AbstractGameActivity.MSG_LOADED, 0, 0);
			}
		} catch (Throwable e) {
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		
		
	}

	public void stop() {
		stop = true;
		
	}

}
