/*
 * Positive button of BlogLikeCallback's -99 dialog: it cancels the dialog and nothing else,
 * leaving the list screen open.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class BlogLikeCancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	final BlogLikeCallback callback;

	BlogLikeCancelClickListener(BlogLikeCallback bloglikecallback) {
		this.callback = bloglikecallback;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
