/*
 * Cancels the session-expired dialog shown by RefBlogResponseHandler, leaving the blog screen as
 * it is.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class RefBlogDialogCancelListener implements DialogInterface.OnClickListener
{
	final RefBlogResponseHandler handler;

	RefBlogDialogCancelListener(RefBlogResponseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
