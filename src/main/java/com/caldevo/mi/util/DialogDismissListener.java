/*
 * Button listener that dismisses its dialog without triggering its cancel listener.
 */
package com.caldevo.mi.util;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
