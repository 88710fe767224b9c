/*
 * Button listener that cancels its dialog, so any cancel listener on that dialog also fires.
 */
package com.caldevo.mi.util;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
