package com.melverio.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melverio.basketball.GameActivity;
import com.melverio.basketball.GameActivityTest;
import com.melverio.basketball.Idle;
import com.melverio.basketball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AbstractGameActivityTest {

	private static boolean rendering() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("render") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	public static void surface(GameActivity activity, boolean created) {
		SurfaceView view = (SurfaceView) activity.findViewById(R.id.game_view);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			if (created) {
				callback.surfaceCreated(view.getHolder());
			} else {
				callback.surfaceDestroyed(view.getHolder());
			}
		}
	}

	@Test
	public void renderLoopRunsOnlyWhileEveryStatusIsOk() throws Exception {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		GameActivity activity = GameActivityTest.load(controller);
		assertFalse(rendering());
		surface(activity, true);
		assertTrue(rendering());
		controller.pause();
		assertFalse(rendering());
		controller.resume();
		assertTrue(rendering());
		activity.onWindowFocusChanged(false);
		assertFalse(rendering());
		activity.onWindowFocusChanged(true);
		assertTrue(rendering());
		surface(activity, false);
		assertFalse(rendering());
	}

	public static class FailingLoad extends GameActivity {
		@Override
		public void loading() {
			throw new Resources.NotFoundException("drawable");
		}
	}

	@Test
	public void aFailedLoadIsReported() throws Exception {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] reported = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reported[0] = e);
		try {
			Robolectric.buildActivity(FailingLoad.class).setup();
			Idle.until(() -> reported[0] != null);
			assertTrue(reported[0] instanceof Resources.NotFoundException);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
