/*
 * Closes the password-setup screen when the attached view is clicked, which returns to the
 * activity beneath it.
 */
package com.caldevo.mi.register;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{

	final RegisterSetPwdUI setPwdUI;

	FinishClickListener(RegisterSetPwdUI setPwdUI){
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onClick(View v) {
		this.setPwdUI.finish();
	}
}
