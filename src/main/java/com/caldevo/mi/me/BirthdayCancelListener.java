/*
 * Dialog button handler for the expired-session prompt built by BirthdayUpdateCallback; it only
 * cancels the dialog and leaves the birthday screen open.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

//会话过期,取消
final class BirthdayCancelListener implements DialogInterface.OnClickListener {
	final BirthdayUpdateCallback handler;

	BirthdayCancelListener( BirthdayUpdateCallback updateCallback) {
		handler = updateCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}
}
