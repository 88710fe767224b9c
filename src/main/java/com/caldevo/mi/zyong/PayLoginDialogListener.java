package com.caldevo.mi.zyong;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class PayLoginDialogListener implements DialogInterface.OnClickListener {

	final PayResponseHandler owner;

	PayLoginDialogListener(PayResponseHandler payResponseHandler) {
		super();
		this.owner = payResponseHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Starts login, broadcasts the com.caldevo.mi.action.exit action to any registered
		// receivers, then finishes this screen.
		owner.owner.startActivity(new Intent(owner.owner, LoginNormalUI.class));
		owner.owner.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		owner.owner.finish();
	}

}
