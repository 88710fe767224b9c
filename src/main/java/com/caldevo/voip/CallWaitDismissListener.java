/*
 * Dialog button listener for CallWaitUI that only dismisses the dialog it was clicked in.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CallWaitDismissListener implements DialogInterface.OnClickListener {
	final CallWaitUI ui;
	CallWaitDismissListener(CallWaitUI ui)
	{
		this.ui = ui;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
