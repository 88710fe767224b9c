/*
 * Handles the re-login choice in SendRemindCallback's session-expired dialog. It opens
 * LoginNormalUI from the callback's activity, finishes that SendRemindUI, and then broadcasts the
 * com.caldevo.mi.action.exit action.
 */
package com.caldevo.mi.mi;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class SendRemindRelogListener implements DialogInterface.OnClickListener {
	final SendRemindCallback callback;

	SendRemindRelogListener(SendRemindCallback a) {
		callback = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.activity.startActivity(new Intent(callback.activity,
				LoginNormalUI.class));
		callback.activity.finish();
		callback.activity.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
	}
}
