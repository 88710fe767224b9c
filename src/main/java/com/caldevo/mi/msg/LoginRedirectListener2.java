/*
 * Sends the user to LoginNormalUI when the session-expired dialog is confirmed.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class LoginRedirectListener2 implements DialogInterface.OnClickListener {
	final ReportResultHandler handler;
	LoginRedirectListener2(ReportResultHandler handler)
	{
		this.handler=handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler. activity.startActivity(new Intent(handler.activity, LoginNormalUI.class));
		// Finishing the activity removes it from the back stack, so Back from the login screen
		// does not return to it.
		handler. activity.finish();
	}

}
