/*
 * Starts registration by passing the password-setup screen to its static register method; the
 * clicked view is not used.
 */
package com.caldevo.mi.register;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

	final RegisterSetPwdUI setPwdUI;

	RegisterClickListener(RegisterSetPwdUI setPwdUI) {
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onClick(View v) {
		RegisterSetPwdUI.register(this.setPwdUI);
	}
}
