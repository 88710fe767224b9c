/*
 * Dialog button listener that cancels the dialog it is attached to; FindMIUIResponseHandler puts
 * it on the cancel button of its session-expired prompt.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class FindCancelListener implements DialogInterface.OnClickListener {
	
final FindMIUIResponseHandler owner;

	FindCancelListener(FindMIUIResponseHandler findMIUIResponseHandler) {
	
		owner = findMIUIResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
	
}
