/*
 * Produces a new bitmap from the whole source image with the matrix applied and filtering enabled.
 */
package com.melverio.game.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ResourceUtils {
	
	public static Bitmap transfer(Bitmap srcbit, Matrix matrix) {
		return Bitmap.createBitmap(srcbit, 0,0,srcbit.getWidth(), srcbit.getHeight(), matrix, true);
	}

}
