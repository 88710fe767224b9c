/*
 * Click handler that closes the MsgSendUI screen it was built with by calling finish() on it.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class ActivityCloseListener implements View.OnClickListener {

	final MsgSendUI sendUi;
	ActivityCloseListener(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@Override
	public final void onClick(View v) {
		this.sendUi.finish();
	}
}
