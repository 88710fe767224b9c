/*
 * Cancels the session-expired dialog that CarsNewsResponseHandler raises, leaving the news screen
 * open and unchanged.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class CarsNewsDialogCancelListener implements DialogInterface.OnClickListener
{
	final CarsNewsResponseHandler handler;

	CarsNewsDialogCancelListener(CarsNewsResponseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
