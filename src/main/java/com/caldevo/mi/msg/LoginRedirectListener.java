/*
 * Dialog button handler for an expired session: it starts LoginNormalUI from the handler's
 * FragmentMsg, then finishes that screen so it is not left underneath.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class LoginRedirectListener implements DialogInterface.OnClickListener {

	final MsgResponseHandler parent;
	LoginRedirectListener(MsgResponseHandler parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.fragment.startActivity(new Intent(this.parent.fragment, LoginNormalUI.class));
		this.parent.fragment.finish();
	}
}
