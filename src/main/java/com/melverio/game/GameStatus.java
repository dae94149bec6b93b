/*
 * Tracks readiness in five slots, prepare, lifecycle, user, game and surface view, each holding
 * one code from its own group of constants. Every setter writes one slot and then calls the
 * abstract synGameStatus, so a subclass is told after each change. readyForRunning tests the slots
 * in the order held by priority and stops at the first one not holding its ready code.
 */
package com.melverio.game;

public abstract class GameStatus {
	
	public static final int VIEW_AVAIABLE = 1;
	public static final int VIEW_UNAVAIABLE = 2;
	
	public static final int USER_PAUSE = 65;
	public static final int USER_RESUME = 66;
	
	public static final int LIFECYCLE_ONCREATE = 32;
	public static final int LIFECYCLE_ONSTART = 33;
	public static final int LIFECYCLE_ONRESUME = 34;
	public static final int LIFECYCLE_ONPAUSE = 35;
	public static final int LIFECYCLE_ONSTOP = 36;
	
	public static final int PREPARE_LOADING = 17;
	public static final int PREPARE_INITIALIZE = 18;
	public static final int PREPARE_OK = 19;
	
	public static final int GAME_RUNNING = 129;
	public static final int GAME_GAMEOVER = 130;
	
	public static final int STATUS_PREPARE = 0;
	public static final int STATUS_LIFECYCLE = 1;
	public static final int STATUS_USER = 2;
	public static final int STATUS_GAME = 3;
	public static final int STATUS_SURFACEVIEW = 4;
	
	public static final int STATUS_MAX = 5;
	
	
	protected int[] status = null;
	
	/**
	 * Order in which readyForRunning tests the slots; only the first four entries are assigned,
	 * and the fifth stays 0, which is STATUS_PREPARE, so the prepare slot is tested last.
	 */
	protected int[] priority = null;
	
	public GameStatus(){
		status = new int[STATUS_MAX];
		priority = new int[STATUS_MAX];
		priority[0] = STATUS_SURFACEVIEW;
		priority[1] = STATUS_GAME;
		priority[2] = STATUS_USER;
		priority[3] = STATUS_LIFECYCLE;
		initStatus();
	}
	
	/**
	 * Start state: only the user and game slots are ready, so the object is not ready until
	 * resourceReady, lifecycleOnResume and viewVisiable have been called.
	 */
	protected void initStatus(){
		status[STATUS_PREPARE] = PREPARE_LOADING;
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONCREATE;
		status[STATUS_USER] = USER_RESUME;
		status[STATUS_GAME] = GAME_RUNNING;
		status[STATUS_SURFACEVIEW] = VIEW_UNAVAIABLE;
	}
	
	/**
	 * Maps a slot index to its ready test; any other index gives false.
	 */
	protected boolean isStatusOK(int statid){
		boolean res = false;
		switch (statid) {
		case STATUS_PREPARE:
			res = isInitOK();
			break;
		case STATUS_LIFECYCLE:
			res = isLefeCycleOK();
			break;
		case STATUS_USER:
			res = isUserOK();
			break;
		case STATUS_GAME:
			res = isGameOK();
			break;
		case STATUS_SURFACEVIEW:
			res = isSurfaceViewOK();
			break;
		default:
			break;
		}
		return res;
	}
	
	public boolean isSurfaceViewOK(){
		return status[STATUS_SURFACEVIEW] == VIEW_AVAIABLE;
	}
	
	public boolean isInitOK(){
		return status[STATUS_PREPARE] == PREPARE_OK;
	}

	protected boolean isGameOK() {
		return status[STATUS_GAME] == GAME_RUNNING;
	}

	protected boolean isUserOK() {
		return status[STATUS_USER] == USER_RESUME;
	}
	

	/**
	 * Only onResume counts as ready; onCreate, onStart, onPause and onStop all block running.
	 */
	protected boolean isLefeCycleOK() {
		return status[STATUS_LIFECYCLE] == LIFECYCLE_ONRESUME;
	}
	
	/**
	 * @return 
	 *  true : ready for running
	 *  false : plz wait...
	 */
	public boolean readyForRunning(){
		// Example from the start state: the first slot tested is the surface view, still
		// VIEW_UNAVAIABLE, so false is returned at once.
		for (int i = 0; i < STATUS_MAX; i++) {
			if(!isStatusOK(priority[i])){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 开始执行加载
	 */
	public void resourceLoading(){
		status[STATUS_PREPARE] = PREPARE_LOADING;
		synGameStatus();
	}
	
	/**
	 * 资源初始化
	 */
	public void resourceInit(){
		status[STATUS_PREPARE] = PREPARE_INITIALIZE;
		synGameStatus();
	}
	
	/**
	 * 资源准备好
	 */
	public void resourceReady(){
		status[STATUS_PREPARE] = PREPARE_OK;
		synGameStatus();
	}
	
	/**
	 * 用户要求继续游戏
	 */
	public void userResume(){
		status[STATUS_USER] = USER_RESUME;
		synGameStatus();
	}
	
	/**
	 * 用户要求暂停游戏
	 */
	public void userPause(){
		status[STATUS_USER] = USER_PAUSE;
		synGameStatus();
	}
	
	/**
	 * 游戏结束
	 */
	public void gameOver(){
		status[STATUS_GAME] = GAME_GAMEOVER;
		synGameStatus();
	}
	
	/**
	 * 游戏开始
	 */
	public void gameRunning(){
		status[STATUS_GAME] = GAME_RUNNING;
		synGameStatus();
	}
	
	/**
	 * onCreate
	 */
	public void lifecycleOnCreate(){
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONCREATE;
		synGameStatus();
	}
	
	/**
	 * onStart
	 */
	public void lifecycleOnStart(){
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONSTART;
		synGameStatus();
	}
	
	/**
	 * onStop
	 */
	public void lifecycleOnStop(){
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONSTOP;
		synGameStatus();
	}
	
	/**
	 * onPause
	 */
	public void lifecycleOnPause(){
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONPAUSE;
		synGameStatus();
	}
	
	/**
	 * onResume
	 */
	public void lifecycleOnResume(){
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONRESUME;
		synGameStatus();
	}
	
	/**
	 * surface view available
	 */
	public void viewVisiable(){
		status[STATUS_SURFACEVIEW] = VIEW_AVAIABLE;
		synGameStatus();
	}
	
	/**
	 * surface view unavailable
	 */
	public void viewInvisiable(){
		status[STATUS_SURFACEVIEW] = VIEW_UNAVAIABLE;
		synGameStatus();
	}
	
	/**
	 * 重置游戏状态
	 */
	public void reset(){
		// Restores the start state without calling synGameStatus, unlike the setters.
		initStatus();
	}
	
	
	

	/**
	 * index must be one of the STATUS_ slot constants below STATUS_MAX; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getStatus(int index) {
		return status[index];
	}

	/**
	 * 同步
	 */
	public abstract void synGameStatus();
	
	
	

}
