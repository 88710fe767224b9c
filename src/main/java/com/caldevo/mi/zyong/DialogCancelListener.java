/*
 * Dialog button listener that cancels the dialog it was pressed in, whichever button index
 * arrives.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final DjListResponseHandler2 owner;
	
	DialogCancelListener(DjListResponseHandler2 inf) {
		owner = inf;
	}
		
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
