/*
 * Handles the confirm button of the expired-session dialog. It opens LoginNormalUI, broadcasts
 * com.caldevo.mi.action.exit, then finishes ModifyBirthdayUI, which it reaches through the
 * callback's modifyBirthdayUI field.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

//会话过期,重新登录
final class BirthdayReloginListener implements DialogInterface.OnClickListener {
	final BirthdayUpdateCallback handler;

	BirthdayReloginListener( BirthdayUpdateCallback updateCallback) {
		handler = updateCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		handler.modifyBirthdayUI.startActivity(new Intent(handler.modifyBirthdayUI, LoginNormalUI.class));
		handler.modifyBirthdayUI.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		handler.modifyBirthdayUI.finish();
	}
}
