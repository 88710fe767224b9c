/*
 * Cancels the dialog it is attached to. CarInfoSaveHandler uses it for the cancel-labelled button
 * of the session-expired prompt.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final CarInfoSaveHandler handler;

	DialogCancelListener(CarInfoSaveHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
