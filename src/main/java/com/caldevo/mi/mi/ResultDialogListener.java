/*
 * OK button of WzInputResponseHandler's result -1 notice: it cancels the dialog, then finishes
 * WzInputUI so the user leaves the input screen.
 */
package com.caldevo.mi.mi;

import android.content.DialogInterface;

final class ResultDialogListener implements DialogInterface.OnClickListener {

	final WzInputResponseHandler handler;

	ResultDialogListener(WzInputResponseHandler handler) {

		this.handler = handler;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		handler.activity.finish();

	}

}
