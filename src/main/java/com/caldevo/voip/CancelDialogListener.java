/*
 * Cancel choice of PilotListCallback's session-expired dialog: it only cancels the dialog and
 * leaves CallToUI open.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final PilotListCallback handler;

    CancelDialogListener(PilotListCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    }
}
