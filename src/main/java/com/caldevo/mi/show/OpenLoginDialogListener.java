/*
 * Confirm button of the session-expired dialog. It starts LoginMainUI and finishes MiIntroUI,
 * reaching the activity through the AddSecretaryResponseHandler that showed the dialog.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class OpenLoginDialogListener implements DialogInterface.OnClickListener {
	final AddSecretaryResponseHandler responseHandler;

	OpenLoginDialogListener(AddSecretaryResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, LoginMainUI.class));
		this.responseHandler.activity.finish();
	}
}
