/*
 * Dialog button handler that only cancels the dialog; the stored MsgResponseHandler reference is
 * never read here.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final MsgResponseHandler parent;
	DialogCancelListener(MsgResponseHandler parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
