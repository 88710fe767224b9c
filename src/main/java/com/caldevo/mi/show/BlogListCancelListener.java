/*
 * Closes the session-expired dialog shown by BlogListResponseHandler by cancelling it, with no
 * other effect.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;

final class BlogListCancelListener implements
		DialogInterface.OnClickListener {
	final BlogListResponseHandler holder;

	BlogListCancelListener(BlogListResponseHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
