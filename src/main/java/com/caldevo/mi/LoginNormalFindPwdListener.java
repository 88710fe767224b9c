/*
 * Password-recovery link handler on LoginNormalUI that opens FindPwdUI for a result under request
 * code 200, the same code the other login screens use.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.findpwd.FindPwdUI;

final class LoginNormalFindPwdListener implements View.OnClickListener {
	LoginNormalFindPwdListener(LoginNormalUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		owner.startActivityForResult(new Intent(owner, FindPwdUI.class), 200);
	}
	final LoginNormalUI owner;
}
