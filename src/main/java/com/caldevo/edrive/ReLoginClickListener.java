/*
 * Sends the user from the expired-session dialog to LoginMainUI, reaching the main screen through
 * the handler's ui field.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class ReLoginClickListener implements DialogInterface.OnClickListener {
	final EncounterResponseHandler handler;

	ReLoginClickListener(EncounterResponseHandler response)
	{
		handler = response;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(handler.ui, LoginMainUI.class);
		handler.ui.startActivity(intent);
		// Finishing the main screen means pressing back from login does not return to it.
		handler.ui.finish();
	}
}
