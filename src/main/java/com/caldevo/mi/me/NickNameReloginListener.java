/*
 * Handles the confirm button of the expired-session dialog. It opens LoginNormalUI, broadcasts
 * com.caldevo.mi.action.exit, then finishes ModifyNickNameUI, which it reaches through the
 * callback's modifyNickNameUI field.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

//会话过期,重新登录
final class NickNameReloginListener implements DialogInterface.OnClickListener {
	final NickNameUpdateCallback handler;

	NickNameReloginListener(NickNameUpdateCallback updateCallback) {
		handler = updateCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		handler.modifyNickNameUI.startActivity(new Intent(handler.modifyNickNameUI, LoginNormalUI.class));
		handler.modifyNickNameUI.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		handler.modifyNickNameUI.finish();
	}
}
