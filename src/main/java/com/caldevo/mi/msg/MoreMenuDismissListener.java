/*
 * Click handler that dismisses sendUi.popupWindow on any click, ignoring which view was tapped.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class MoreMenuDismissListener implements View.OnClickListener {

	final MsgSendUI sendUi;
	MoreMenuDismissListener(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@Override
	public final void onClick(View v) {
		this.sendUi.popupWindow.dismiss();
	}
}
