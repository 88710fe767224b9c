/*
 * Dialog button listener that starts LoginMainUI from the find screen and then finishes that
 * screen, removing it from the back stack.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class FindLoginRedirectListener implements DialogInterface.OnClickListener {
	
final FindMIUIResponseHandler owner;

	FindLoginRedirectListener(FindMIUIResponseHandler findMIUIResponseHandler) {
	
		owner = findMIUIResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		owner.findUi.startActivity(new Intent(owner.findUi, LoginMainUI.class));
		owner.findUi.finish();
	}
	
}
