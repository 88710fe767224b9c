/*
 * Click handler that hands the tap to the static LoginNormalUI.performLogin with its owning
 * screen.
 */
package com.caldevo.mi;

import android.view.View;

final class LoginNormalActionListener implements View.OnClickListener {
	LoginNormalActionListener(LoginNormalUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		LoginNormalUI.performLogin(owner);
	}
	final LoginNormalUI owner;
}
