/*
 * Closes the popup when a finger lifts above the pop_layout panel. The touch y is compared with
 * the panel's top edge.
 */
package com.caldevo.mi.util;

import android.view.MotionEvent;
import android.view.View;
import com.caldevo.mi.R;

final class ActionTouchDismissListener implements View.OnTouchListener {
	final ActionPopupWindow popupWindow;

	ActionTouchDismissListener(ActionPopupWindow actionPopupWindow) {
		this.popupWindow = actionPopupWindow;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int top = this.popupWindow.contentView.findViewById(R.id.pop_layout)
				.getTop();
		int y = (int)event.getY();
		// Action 1 is ACTION_UP: a touch released above the panel (pop_layout) closes the popup.
		if ((event.getAction() == 1) && (y < top)) {
			this.popupWindow.dismiss();
		}
		// Returning true consumes every event, so the touched view's own onTouchEvent never runs.
		return true;
	}
}
