/*
 * Click listener that closes the given SharePopupWindow; SharePopupWindow puts it on its cancel
 * button.
 */
package com.caldevo.mi.util;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
	final SharePopupWindow popupWindow;

	PopupDismissClickListener(SharePopupWindow sharePopupWindow) {
		this.popupWindow = sharePopupWindow;
	}

	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
