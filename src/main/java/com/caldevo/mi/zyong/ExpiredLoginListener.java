/*
 * Expired-session dialog button that starts LoginMainUI from the callback's MyMIDJUI
 * (owner.owner), then finishes that activity so it leaves the back stack.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class ExpiredLoginListener implements DialogInterface.OnClickListener {
	
	final SecretaryListCallback owner;
	
	ExpiredLoginListener(SecretaryListCallback inf) {
		owner = inf;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.startActivity(new Intent(owner.owner, LoginMainUI.class));
		owner.owner.finish();
	}
	
}
