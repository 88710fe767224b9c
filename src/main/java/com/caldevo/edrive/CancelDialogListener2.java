/*
 * Dialog button handler that cancels its own dialog and changes nothing else in the activity.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {

	CancelDialogListener2(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}
}
