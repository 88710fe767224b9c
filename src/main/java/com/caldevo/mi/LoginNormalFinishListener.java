/*
 * Click handler that closes LoginNormalUI by calling finish() without setting a result first.
 */
package com.caldevo.mi;

import android.view.View;

final class LoginNormalFinishListener implements View.OnClickListener {
	LoginNormalFinishListener(LoginNormalUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		owner.finish();
	}
	final LoginNormalUI owner;
}
