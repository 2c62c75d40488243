/*
 * Captures the device model, OS release, package name and version name into static fields when
 * init runs, then logs them under the SECOM tag.
 */
package com.talveto.component.common;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

/**
 * Records the facts of this machine and app: device model, Android version, package and version
 * name.
 */
public class AndroidPlatformInfo {
	private static String deviceModel = "";
	private static String osVersion = "";
	private static String packageName = "";
	private static String versionName = "";

	public static void init(Activity activity) {
		deviceModel = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		packageName = activity.getPackageName();
		// If the package lookup fails, versionName keeps its previous value, which is an empty
		// string on the first run, and init still logs.
		try {
			versionName = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.i("SECOM", "platform: " + deviceModel + ", Android " + osVersion + ", " + packageName
				+ " " + versionName);
	}
}
