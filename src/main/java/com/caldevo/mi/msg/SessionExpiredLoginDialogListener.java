/*
 * The confirm handler for a dialog raised by CarsNewsEndHandler. It starts LoginMainUI from that
 * handler's activity and then finishes the activity. Unlike the other login listeners it targets
 * LoginMainUI and sends no exit broadcast.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class SessionExpiredLoginDialogListener implements
		DialogInterface.OnClickListener {
	final CarsNewsEndHandler owner;

	SessionExpiredLoginDialogListener(final CarsNewsEndHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface d, final int item) {
		this.owner.activity.startActivity(
				new Intent(this.owner.activity, LoginMainUI.class));
		this.owner.activity.finish();
	}
}
