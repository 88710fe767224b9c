/*
 * Cancels the session-expired dialog built in SendRemindCallback, leaving SendRemindUI open with
 * no new login.
 */
package com.caldevo.mi.mi;

import android.content.DialogInterface;

final class SendRemindCancelListener implements DialogInterface.OnClickListener {
	final SendRemindCallback callback;

	SendRemindCancelListener(SendRemindCallback a) {
		callback = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
