/*
 * The confirm button of MsgSendCallback's session-expired dialog. It opens LoginNormalUI and then
 * finishes the message screen, so pressing back does not return to it.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class SendFailLoginListener implements
		DialogInterface.OnClickListener {
	final MsgSendCallback owner;

	SendFailLoginListener(final MsgSendCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface d, final int item) {
		this.owner.ui.startActivity(
				new Intent(this.owner.ui, LoginNormalUI.class));
		this.owner.ui.finish();
	}
}
