/*
 * Keep-waiting button of HangUpClickListener's dialog: it only cancels the dialog, leaving the
 * wait and its countdown running.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class HangUpCancelListener implements DialogInterface.OnClickListener {
    final HangUpClickListener handler;

    HangUpCancelListener(HangUpClickListener handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
		dialog.cancel();
    }
}
