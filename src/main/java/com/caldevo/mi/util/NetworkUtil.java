/*
 * Checks whether a network is usable and, if the caller asks, offers a dialog with a settings
 * button and a cancel button. isNetworkAvailable and showNetworkSettings only forward to
 * isConnected and promptNetworkSettings.
 */
package com.caldevo.mi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both count as not connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	/**
	 * Asks whether to open the system's network settings.
	 */
	public static void promptNetworkSettings(Context context) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("网络不可用，是否设置网络？")
				.setPositiveButton("设置", new NetworkSettingsClickListener(context)).setNegativeButton("取消", new DialogCancelListener()).create().show();
	}

	public static void showNetworkSettings(Context context) {
		promptNetworkSettings(context);
	}
}
