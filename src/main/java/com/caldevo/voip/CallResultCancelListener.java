/*
 * Cancel choice of CallSendCallback's session-expired (-99) dialog: it only cancels the dialog and
 * leaves CallToUI open.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CallResultCancelListener implements DialogInterface.OnClickListener {
    final CallSendCallback handler;

    CallResultCancelListener(CallSendCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    }
}
