/*
 * Cancels the dialog it is attached to and does nothing else; it keeps a reference to a
 * CarsNewsEndHandler.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class MsgDialogCancelListener implements DialogInterface.OnClickListener
{
	final CarsNewsEndHandler handler;

	MsgDialogCancelListener(CarsNewsEndHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
