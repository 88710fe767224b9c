/*
 * Click handler that hides the soft keyboard for inputEdit's window, then shows photoMenu at the
 * bottom center through cameraButton.
 */
package com.caldevo.mi.msg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PopupOpenListener implements View.OnClickListener {

	final MsgSendUI sendUi;
	PopupOpenListener(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@Override
	public final void onClick(View v) {

		// 隐藏键盘
		InputMethodManager im = (InputMethodManager) this.sendUi.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first so it does not cover the popup shown at the bottom.
		im.hideSoftInputFromWindow(this.sendUi.inputEdit.getWindowToken(), 0);

		// 弹出更多菜单
		this.sendUi.photoMenu.showAtLocation(this.sendUi.cameraButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
