/*
 * Reads this app's own versionCode and versionName from the package manager, falling back to 0 and
 * an empty string, and starts an update check through UmengUpdateAgent.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.update.UmengUpdateAgent;

public final class VersionUtil {
	/**
	 * The installed versionCode, or 0 when the package can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Asks the update service for a newer version; UpdateResponseHandler shows the answer.
	 */
	public static void checkUpdate(Context context) {
		// The automatic popup is switched off before the listener is set, so the result goes to
		// UpdateResponseHandler. forceUpdate runs the check now, on demand.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResponseHandler(context));
		UmengUpdateAgent.forceUpdate(context);
	}
}
