/*
 * Exits the main screen from a dialog button. It cancels the dialog, releases the wake lock if one
 * exists, and then finishes the activity.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;

final class ExitDialogListener2 implements DialogInterface.OnClickListener {

	ExitDialogListener2(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		if (activity.wakeLock != null) {
			activity.wakeLock.release();
		}

		activity.finish();

	}
}
