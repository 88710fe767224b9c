/*
 * The cancel button of MsgListCallback's session-expired dialog. It cancels the dialog and leaves
 * MsgSendUI running.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class SessionExpiredCancelListener implements DialogInterface.OnClickListener {
	
	final MsgListCallback owner;

	SessionExpiredCancelListener(final MsgListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface d, final int item) {
		d.cancel();
	}
}
