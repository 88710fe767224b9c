/*
 * Closes the session-expired dialog shown by LikeResponseHandler by cancelling it, with no other
 * effect.
 */
package com.caldevo.mi.show;

import android.content.DialogInterface;

final class LikeCancelListener implements
		DialogInterface.OnClickListener {
	final LikeResponseHandler holder;

	LikeCancelListener(LikeResponseHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
