/*
 * Button of CallSendCallback's -1 dialog, which shows the server's desc text; pressing it finishes
 * CallToUI through handler.ui.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CallResultExitListener implements DialogInterface.OnClickListener {
    final CallSendCallback handler;

    CallResultExitListener(CallSendCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	handler.ui.finish();
    }
}
