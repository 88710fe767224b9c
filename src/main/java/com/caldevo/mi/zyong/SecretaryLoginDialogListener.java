/*
 * Handles the confirm button of SecretaryResponseHandler's expired-session dialog: it opens
 * LoginMainUI, then finishes the MIDJUI screen reached through the handler's owner field.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class SecretaryLoginDialogListener implements DialogInterface.OnClickListener {

	final SecretaryResponseHandler owner;

	SecretaryLoginDialogListener(SecretaryResponseHandler secretaryResponseHandler) {
		super();
		this.owner = secretaryResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.startActivity(new Intent(owner.owner, LoginMainUI.class));
		owner.owner.finish();
	}

}
