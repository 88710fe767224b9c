/*
 * A dialog button handler that opens the system wireless settings screen.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	NetworkSettingsClickListener(Context context) {
		this.context = context;
	}
	/**
	 * Opens the system's wireless settings.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. Which
		// button was pressed is ignored.
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
