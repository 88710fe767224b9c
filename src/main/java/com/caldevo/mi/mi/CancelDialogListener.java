/*
 * Dialog button handler whose click only cancels the dialog it is attached to;
 * SendPriResponseHandler uses it for the result -99 dialog.
 */
package com.caldevo.mi.mi;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final SendPriResponseHandler handler;

	CancelDialogListener(SendPriResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}

}
