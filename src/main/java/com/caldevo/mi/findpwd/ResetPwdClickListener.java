/*
 * Routes the OK button's clicks to FindPwdInputCodeUI.resetPassword for the screen it was built
 * with.
 */
package com.caldevo.mi.findpwd;

import android.view.View;

final class ResetPwdClickListener implements View.OnClickListener {
	final FindPwdInputCodeUI ui;
	ResetPwdClickListener(FindPwdInputCodeUI ui) {
		this.ui = ui;
	}
	@Override
	public final void onClick(View v) {
		FindPwdInputCodeUI.resetPassword(ui);
	}
}
