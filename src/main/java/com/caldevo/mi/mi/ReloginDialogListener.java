/*
 * Confirm button of the dialog that SendPriResponseHandler shows for result -99; it reaches the
 * screen through handler.activity.
 */
package com.caldevo.mi.mi;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class ReloginDialogListener implements DialogInterface.OnClickListener {

	final SendPriResponseHandler handler;

	ReloginDialogListener(SendPriResponseHandler handler) {
		this.handler = handler;
	}

	/**
	 * Starts login, finishes this screen, then broadcasts com.caldevo.mi.action.exit to any
	 * listening receivers.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		handler.activity.startActivity(new Intent(handler.activity,
				LoginNormalUI.class));
		handler.activity.finish();
		// finish() only schedules the close, so this activity can still send the broadcast
		// afterwards.
		handler.activity.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
	}

}
