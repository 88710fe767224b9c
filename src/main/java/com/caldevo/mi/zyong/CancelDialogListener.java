/*
 * Cancels the dialog this listener is attached to, as LeadManResponseHandler does for the cancel
 * button of its expired-session prompt.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final LeadManResponseHandler owner;

	CancelDialogListener(LeadManResponseHandler leadManResponseHandler) {
		super();
		this.owner = leadManResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
