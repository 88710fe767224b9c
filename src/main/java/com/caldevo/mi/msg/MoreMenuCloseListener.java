/*
 * Click handler that dismisses the send screen's popupWindow, whichever view was tapped.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class MoreMenuCloseListener implements View.OnClickListener {

	final MsgSendUI sendUi;
	MoreMenuCloseListener(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@Override
	public final void onClick(View v) {
		this.sendUi.popupWindow.dismiss();
	}
}
