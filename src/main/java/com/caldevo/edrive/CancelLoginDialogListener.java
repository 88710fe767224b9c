/*
 * Used for the cancel button of the expired-session dialog built by EncounterResponseHandler; it
 * closes the dialog and leaves the user on the current screen.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;

final class CancelLoginDialogListener implements DialogInterface.OnClickListener {
	final EncounterResponseHandler handler;

	CancelLoginDialogListener(EncounterResponseHandler response)
	{
		handler = response;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
