/*
 * Register button handler on LoginMainUI that opens RegisterOrWXLoginUI for a result, reusing
 * request code 200 like the login button.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.view.View;

final class LoginMainRegisterClickListener implements View.OnClickListener {
	LoginMainRegisterClickListener(LoginMainUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		owner.startActivityForResult(new Intent(owner, RegisterOrWXLoginUI.class), 200);
	}
	final LoginMainUI owner;
}
