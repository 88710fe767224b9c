/*
 * Handles the 确定 button of the session-expired dialog by opening LoginNormalUI, broadcasting the
 * com.caldevo.mi.action.exit action and finishing RefBlogUI.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class RefBlogLoginClickListener implements DialogInterface.OnClickListener
{
	final RefBlogResponseHandler handler;

	RefBlogLoginClickListener(RefBlogResponseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.handler.activity.startActivity(new Intent(this.handler.activity, LoginNormalUI.class));
		// Any receiver registered for this action is notified before this screen closes.
		this.handler.activity.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		this.handler.activity.finish();
	}
}
