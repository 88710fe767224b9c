/*
 * Tells whether className is the top activity of the front task, matched exactly against the fully
 * qualified class name. getRunningTasks(1) asks for that task alone, and an empty list gives
 * false.
 */
package com.caldevo.mi.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class TopActivityChecker {
	public static boolean isTopActivity(Context context, String className) {
		List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		boolean isTop;
		if (runningTasks.size() > 0) {
			runningTasks.get(0).topActivity.getClassName();
			isTop = runningTasks.get(0).topActivity.getClassName().equals(className);
		} else {
			isTop = false;
		}
		return isTop;
	}
}
