/*
 * Handles the confirm button of the session-expired prompt. It starts LoginNormalUI, finishes the
 * CarInfoUI reached through the stored handler, and then broadcasts the com.caldevo.mi.action.exit
 * action to any receivers registered for it.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class ReLoginClickListener implements android.content.DialogInterface.OnClickListener {

	final CarInfoSaveHandler handler;

	ReLoginClickListener(CarInfoSaveHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.handler.activity.startActivity(new Intent(
				this.handler.activity, LoginNormalUI.class));
		this.handler.activity.finish();
		this.handler.activity.sendBroadcast(new Intent(
				"com.caldevo.mi.action.exit"));
	}
}
