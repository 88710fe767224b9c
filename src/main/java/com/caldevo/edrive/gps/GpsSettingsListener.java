/*
 * Dialog button handler that opens the system location-source settings screen through the context
 * it was built with; the button index is not used.
 */
package com.caldevo.edrive.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统位置设置界面
 */
final class GpsSettingsListener implements DialogInterface.OnClickListener {
	private final Context context;

	GpsSettingsListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(intent);
	}
}
