/*
 * Button listener for the expired-session dialog built by SecretaryListCallback: pressing it only
 * cancels the dialog and leaves the activity open.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

final class ExpiredCancelListener implements DialogInterface.OnClickListener {
	
	final SecretaryListCallback owner;
	
	ExpiredCancelListener(SecretaryListCallback inf) {
		owner = inf;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
	
}
