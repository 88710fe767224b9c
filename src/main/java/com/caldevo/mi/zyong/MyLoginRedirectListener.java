/*
 * Starts LoginMainUI from the MyMIDJUI screen reached through owner.ui, then finishes that screen
 * so it leaves the back stack.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class MyLoginRedirectListener implements
		DialogInterface.OnClickListener {

	final DjListResponseHandler owner;

	MyLoginRedirectListener(DjListResponseHandler djListResponseHandler) {

		owner = djListResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		owner.ui.startActivity(new Intent(owner.ui, LoginMainUI.class));
		owner.ui.finish();

	}

}
