/*
 * After a like request reports an expired session, opens the login screen, broadcasts the app's
 * exit action, marks this screen's result as RESULT_OK and closes it.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class LikeLoginRedirectListener implements
		DialogInterface.OnClickListener {
	final LikeResponseHandler holder;

	LikeLoginRedirectListener(LikeResponseHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(holder.ui,
				LoginNormalUI.class);
		holder.ui.startActivity(intent);
		holder.ui.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		holder.ui.setResult(Activity.RESULT_OK);
		holder.ui.finish();
	}
}
