/*
 * Cancels the session-expired dialog raised by ReportResultHandler, leaving the user on the
 * current screen.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
	final ReportResultHandler handler;
	LoginCancelListener(ReportResultHandler handler)
	{
		this.handler=handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
