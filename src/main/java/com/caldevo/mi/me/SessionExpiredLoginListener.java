/*
 * Leaves the blog list for LoginNormalUI after MyLifeListHandler reports an expired session. It
 * starts the login screen, finishes the list screen and broadcasts com.caldevo.mi.action.exit.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class SessionExpiredLoginListener implements DialogInterface.OnClickListener {
    final MyLifeListHandler handler;
    SessionExpiredLoginListener(MyLifeListHandler owner) {
        handler=owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.ui.startActivity(new Intent(handler.ui, LoginNormalUI.class));
		handler.ui.finish();
		handler.ui.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
    }
    
}
