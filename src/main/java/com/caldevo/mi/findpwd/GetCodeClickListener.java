/*
 * Routes the next button's clicks to FindPwdUI.requestCode for the screen it was built with.
 */
package com.caldevo.mi.findpwd;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {
	final FindPwdUI ui;
	GetCodeClickListener(FindPwdUI ui) {
		this.ui = ui;
	}
	@Override
	public final void onClick(View v) {
		FindPwdUI.requestCode(ui);
	}
}
