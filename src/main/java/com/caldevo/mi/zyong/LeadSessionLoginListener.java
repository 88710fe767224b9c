/*
 * Handles the confirm button of LeadManResponseHandler's expired-session dialog: it opens
 * LoginMainUI, then finishes the LeadManUI screen reached through the handler's owner.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class LeadSessionLoginListener implements DialogInterface.OnClickListener {

	final LeadManResponseHandler owner;

	LeadSessionLoginListener(LeadManResponseHandler leadManResponseHandler) {
		super();
		this.owner = leadManResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.startActivity(new Intent(owner.owner, LoginMainUI.class));
		owner.owner.finish();
	}

}
