/*
 * Sends the user to LoginMainUI from the session-expired dialog and finishes CarsNewsUI, so
 * pressing back after login does not return to the expired news screen.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginMainUI;

final class CarsNewsLoginClickListener implements DialogInterface.OnClickListener
{
	final CarsNewsResponseHandler handler;

	CarsNewsLoginClickListener(CarsNewsResponseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.handler.activity.startActivity(new Intent(this.handler.activity, LoginMainUI.class));
		this.handler.activity.finish();
	}
}
