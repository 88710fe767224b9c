/*
 * Closes a SharePopupWindow when a touch on its content view ends above the pop_layout panel.
 * Every touch is consumed.
 */
package com.caldevo.mi.util;

import android.view.MotionEvent;
import android.view.View;
import com.caldevo.mi.R;

final class PopupTouchDismissListener implements View.OnTouchListener {
	final SharePopupWindow popupWindow;

	PopupTouchDismissListener(SharePopupWindow sharePopupWindow) {
		this.popupWindow = sharePopupWindow;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int top = this.popupWindow.contentView.findViewById(R.id.pop_layout)
				.getTop();
		int y = (int)event.getY();
		// Action 1 is ACTION_UP, so a drag counts only where the finger lifts.
		if ((event.getAction() == 1) && (y < top)) {
			this.popupWindow.dismiss();
		}
		return true;
	}
}
