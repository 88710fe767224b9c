/*
 * Confirm button of the success dialog shown after an add made while the tip popup was active. It
 * opens EdriveMainUI and finishes MiIntroUI, reaching the activity through the response handler.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.edrive.EdriveMainUI;

final class OpenEdriveDialogListener implements DialogInterface.OnClickListener {

	final AddSecretaryResponseHandler responseHandler;

	OpenEdriveDialogListener(AddSecretaryResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, EdriveMainUI.class));
		this.responseHandler.activity.finish();
	}
}
