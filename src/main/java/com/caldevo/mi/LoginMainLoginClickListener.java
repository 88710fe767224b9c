/*
 * Login button handler on LoginMainUI that opens LoginNormalUI for a result, so its outcome comes
 * back to LoginMainUI under request code 200.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.view.View;

final class LoginMainLoginClickListener implements View.OnClickListener {
	LoginMainLoginClickListener(LoginMainUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		owner.startActivityForResult(new Intent(owner, LoginNormalUI.class), 200);
	}
	final LoginMainUI owner;
}
