package com.melverio;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the games that are not installed on this device.
 */
public class ExcludeInstalledFilter {

	private PackageManager packageManager;

	public ExcludeInstalledFilter(Context context) {
		packageManager = context.getPackageManager();
	}

	public boolean accept(String packageName) {
		try {
			packageManager.getPackageInfo(packageName, 0);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}
}
