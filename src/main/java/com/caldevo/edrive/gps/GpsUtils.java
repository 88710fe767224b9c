/*
 * Static GPS helpers. isGpsEnabled asks the system LocationManager whether the GPS provider is
 * enabled. showGpsDialog shows a two-button prompt whose positive button opens the location
 * settings through GpsSettingsListener and whose negative button closes the prompt through
 * GpsCancelListener.
 */
package com.caldevo.edrive.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

public final class GpsUtils {

	/**
	 * 判断GPS是否已打开
	 * @param context 上下文
	 * @return true表示GPS可用，false表示不可用
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager
				= ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return isGpsEnabled;
	}

	/**
	 * 弹出提示框，询问是否进入GPS设置
	 */
	public static void showGpsDialog(Context context) {
		// The dialog is built and shown in one chain, so the caller keeps no reference to it.
		new AlertDialog.Builder(context)
				.setTitle("GPS设置提示")
				.setMessage("GPS不可用,是否进行设置?")
				.setPositiveButton("设置",
						new GpsSettingsListener(context))
				.setNegativeButton("取消",
						new GpsCancelListener())
				.show();
	}

}
