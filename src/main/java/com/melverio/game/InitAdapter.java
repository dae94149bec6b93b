package com.melverio.game;

public class InitAdapter implements Runnable {
	
	private AbstractGameActivity activity = null;
	private boolean stop = false;

	public InitAdapter(AbstractGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Message 1 is sent only if loading completes. Any Throwable is swallowed. stop has effect
		// only before loading starts.
		try {
			if(!stop){
				activity.loading();
				activity.sendMessage(1, 0, 0);
			}
		} catch (Throwable e) {
		}
		
		
	}

	public void stop() {
		stop = true;
		
	}

}
