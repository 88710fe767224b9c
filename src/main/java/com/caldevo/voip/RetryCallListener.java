/*
 * Give-up button of HangUpClickListener's dialog. It shows CallWaitUI's cancelDialog, cancels this
 * dialog, and then calls sendCancel with the stored taskId.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class RetryCallListener implements DialogInterface.OnClickListener {
    final HangUpClickListener handler;

    RetryCallListener(HangUpClickListener handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	handler.ui.cancelDialog.show();
		dialog.cancel();
		handler.ui.sendCancel(handler.ui.taskId);
    }
}
