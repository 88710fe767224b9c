/*
 * The cancel button of MsgSendCallback's session-expired dialog. It only cancels the dialog,
 * leaving the message screen open.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class SendFailCancelListener implements
		DialogInterface.OnClickListener {
	final MsgSendCallback owner;

	SendFailCancelListener(final MsgSendCallback owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface d, final int item) {
		d.cancel();
	}
}
