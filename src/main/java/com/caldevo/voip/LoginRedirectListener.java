/*
 * Confirm choice of PilotListCallback's session-expired dialog. It starts LoginNormalUI,
 * broadcasts com.caldevo.mi.action.exit and finishes CallToUI, the same steps as
 * CustomerServiceLoginListener.
 */
package com.caldevo.voip;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final PilotListCallback handler;

    LoginRedirectListener(PilotListCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
		Intent intent = new Intent(handler.ui, LoginNormalUI.class);
		handler.ui.startActivity(intent);
		handler.ui.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		handler.ui.finish();
    }
}
