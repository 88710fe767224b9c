/*
 * Holds the message screen only to reach its popupWindow; the clicked view is not used.
 */
package com.caldevo.mi.msg;

import android.view.View;

/**
 * Second item ("delmsg") of the copy/delete popup. The popup is shown for no particular message
 * and the server has no command to delete one, so the item only closes the popup, as the first
 * item does.
 */
final class MoreMenuSecondItemListener implements View.OnClickListener {

	final MsgSendUI sendUi;
	MoreMenuSecondItemListener(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@Override
	public final void onClick(View v) {
		this.sendUi.popupWindow.dismiss();
	}
}
