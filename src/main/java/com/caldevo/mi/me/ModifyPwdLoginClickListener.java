/*
 * Negative button of ModifyPwdCallback's -99 dialog: starts LoginNormalUI, broadcasts
 * "com.caldevo.mi.action.exit" and finishes ModifyPwdUI. Unlike BlogLikeLoginClickListener, it
 * sets no result before finishing.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class ModifyPwdLoginClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ModifyPwdCallback callback;

	ModifyPwdLoginClickListener(ModifyPwdCallback modifypwdcallback) {
		this.callback = modifypwdcallback;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		this.callback.activity.startActivity(new Intent(this.callback.activity,
				LoginNormalUI.class));
		this.callback.activity.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		this.callback.activity.finish();
	}
}
