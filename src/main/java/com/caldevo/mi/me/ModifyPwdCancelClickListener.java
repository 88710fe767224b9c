/*
 * Positive button of ModifyPwdCallback's -99 dialog: it only cancels the dialog, leaving
 * ModifyPwdUI open with its input in place.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class ModifyPwdCancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ModifyPwdCallback callback;

	ModifyPwdCancelClickListener(ModifyPwdCallback modifypwdcallback) {
		this.callback = modifypwdcallback;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
