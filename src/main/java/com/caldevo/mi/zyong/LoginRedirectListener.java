/*
 * Dialog button that sends the user to LoginMainUI: it starts the login activity from the
 * handler's activity (owner.owner), then finishes that activity so it does not stay behind.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
	
	final DjListResponseHandler2 owner;
	
	LoginRedirectListener(DjListResponseHandler2 inf) {
		owner = inf;
	}
		
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.startActivity(new Intent(owner.owner, LoginMainUI.class));
		owner.owner.finish();
	}
	
}
