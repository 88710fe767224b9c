/*
 * Hands the stored context to NetworkClient.cancelAll when its dialog is cancelled; DialogHelper's
 * progress dialogs install it.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.content.DialogInterface;

final class ContextCancelListener implements DialogInterface.OnCancelListener {
	private final Context context;
	ContextCancelListener(Context context) {
		this.context = context;
	}
	public final void onCancel(DialogInterface dialog) {
		NetworkClient.cancelAll(this.context);
	}
}
