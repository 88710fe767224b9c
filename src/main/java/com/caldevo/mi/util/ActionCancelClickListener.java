/*
 * Holds one ActionPopupWindow from construction and dismisses it on any click of the view it is
 * set on.
 */
package com.caldevo.mi.util;

import android.view.View;

final class ActionCancelClickListener implements View.OnClickListener {
	final ActionPopupWindow popupWindow;

	ActionCancelClickListener(ActionPopupWindow actionPopupWindow) {
		this.popupWindow = actionPopupWindow;
	}

	/**
	 * Closes the popup without notifying the caller's option listener.
	 */
	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
