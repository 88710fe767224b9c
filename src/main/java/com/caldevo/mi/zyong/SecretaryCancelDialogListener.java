/*
 * Cancels SecretaryResponseHandler's expired-session dialog when the user presses its cancel
 * button, and leaves the MIDJUI screen as it was.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class SecretaryCancelDialogListener implements DialogInterface.OnClickListener {

	final SecretaryResponseHandler owner;

	SecretaryCancelDialogListener(SecretaryResponseHandler secretaryResponseHandler) {
		super();
		this.owner = secretaryResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
