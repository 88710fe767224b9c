/*
 * Shows the screen's shared imagePicker popup in the window that holds the avatar view, with zero
 * x and y offsets.
 */
package com.caldevo.mi.register;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {

	final RegisterSetPwdUI setPwdUI;

	PopupClickListener(RegisterSetPwdUI setPwdUI) {
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onClick(View v) {
		// 81: bottom, centred horizontally
		this.setPwdUI.imagePicker.showAtLocation(this.setPwdUI.avatar, 81, 0, 0);
	}
}
