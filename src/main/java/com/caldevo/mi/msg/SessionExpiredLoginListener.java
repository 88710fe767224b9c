/*
 * The confirm button of MsgListCallback's session-expired dialog. It opens LoginNormalUI, then
 * broadcasts "com.caldevo.mi.action.exit" before finishing MsgSendUI, so any receivers of that
 * action can close as well.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class SessionExpiredLoginListener implements
		DialogInterface.OnClickListener {
	final MsgListCallback owner;

	SessionExpiredLoginListener(final MsgListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface d, final int item) {
		this.owner.ui.startActivity(
				new Intent(this.owner.ui, LoginNormalUI.class));
		this.owner.ui.sendBroadcast(new Intent(
				"com.caldevo.mi.action.exit"));
		this.owner.ui.finish();
	}
}
