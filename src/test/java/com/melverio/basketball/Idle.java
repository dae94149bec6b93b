package com.melverio.basketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the main looper every 20 ms until the work of other threads is done, or 20 s
 * have passed.
 */
public class Idle {

	public static void until(BooleanSupplier done) throws InterruptedException {
		long until = System.currentTimeMillis() + 20000;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!done.getAsBoolean() && System.currentTimeMillis() < until);
	}
}
