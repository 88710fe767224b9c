/*
 * Sends the user from the blog list to the login screen after an expired session: starts the login
 * activity, closes this screen and broadcasts the app's exit action.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class BlogListLoginRedirectListener implements
		DialogInterface.OnClickListener {
	final BlogListResponseHandler holder;

	BlogListLoginRedirectListener(BlogListResponseHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(holder.ui, LoginNormalUI.class);
		holder.ui.startActivity(intent);
		holder.ui.finish();
		holder.ui.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
	}
}
