/*
 * Dialog button handler for the expired-session prompt built by NickNameUpdateCallback; it only
 * cancels the dialog and leaves the nickname screen open.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

//会话过期,取消
final class NickNameCancelListener implements DialogInterface.OnClickListener {
	final NickNameUpdateCallback handler;

	NickNameCancelListener(NickNameUpdateCallback updateCallback) {
		handler = updateCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}
}
