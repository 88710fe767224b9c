/*
 * Negative button of BlogLikeCallback's -99 dialog: starts LoginNormalUI, broadcasts the
 * "com.caldevo.mi.action.exit" action, then closes MyLifeListUI with result -1, Android's
 * RESULT_OK, which its caller receives.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class BlogLikeLoginClickListener implements
		android.content.DialogInterface.OnClickListener {
	final BlogLikeCallback callback;

	BlogLikeLoginClickListener(BlogLikeCallback bloglikecallback) {
		this.callback = bloglikecallback;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		this.callback.activity.startActivity(new Intent(this.callback.activity,
				LoginNormalUI.class));
		this.callback.activity.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		this.callback.activity.setResult(-1);
		this.callback.activity.finish();
	}
}
