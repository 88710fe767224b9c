/*
 * Confirm choice of CallSendCallback's session-expired (-99) dialog: it opens LoginNormalUI from
 * the handler's CallToUI and then finishes that screen, so back does not return to it.
 */
package com.caldevo.voip;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class CallResultLoginListener implements DialogInterface.OnClickListener {
    final CallSendCallback handler;

    CallResultLoginListener(CallSendCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	Intent loginIntent = new Intent(handler.ui, LoginNormalUI.class);
    	handler.ui.startActivity(loginIntent);
    	handler.ui.finish();
    }
}
