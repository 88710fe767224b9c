/*
 * Exit confirmation handler that closes the dialog, releases the main screen's wake lock if one is
 * held, then finishes the activity.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {	final EdriveMainUI ui;		ExitDialogListener(EdriveMainUI ui)
	{
		this.ui = ui;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (ui.wakeLock != null)
			ui.wakeLock.release();
		ui.finish();
	}
}
