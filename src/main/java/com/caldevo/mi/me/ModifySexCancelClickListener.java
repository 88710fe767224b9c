/*
 * Positive button of ModifySexCallback's -99 dialog: it cancels the dialog and leaves ModifySexUI
 * open with its current choice.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class ModifySexCancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ModifySexCallback callback;

	ModifySexCancelClickListener(ModifySexCallback modifysexcallback) {
		this.callback = modifysexcallback;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
