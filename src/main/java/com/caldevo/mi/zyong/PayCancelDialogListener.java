/*
 * Cancels PayResponseHandler's expired-session dialog when its cancel button is pressed, and
 * leaves the current screen open.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class PayCancelDialogListener implements DialogInterface.OnClickListener {

	final PayResponseHandler owner;

	PayCancelDialogListener(PayResponseHandler payResponseHandler) {
		super();
		this.owner = payResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
