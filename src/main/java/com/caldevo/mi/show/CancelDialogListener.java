/*
 * Cancel button of the session-expired dialog; it only cancels the dialog, so the add controls
 * that the handler re-enabled stay usable.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final AddSecretaryResponseHandler responseHandler;

	CancelDialogListener(AddSecretaryResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
