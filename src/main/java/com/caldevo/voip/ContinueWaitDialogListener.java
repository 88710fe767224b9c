/*
 * Button of CancelCallClickListener's keep-waiting dialog: it only dismisses the dialog, so
 * CallWaitUI and its countdown carry on.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class ContinueWaitDialogListener implements DialogInterface.OnClickListener {
    final CancelCallClickListener handler;

    ContinueWaitDialogListener(CancelCallClickListener handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
    }
}
