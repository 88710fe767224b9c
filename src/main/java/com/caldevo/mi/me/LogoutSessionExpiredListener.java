/*
 * Sends the user from settings to LoginNormalUI after LogoutCallback reports an expired session.
 * In that order, it starts the login screen, finishes settings and broadcasts the
 * com.caldevo.mi.action.exit action.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LoginNormalUI;

final class LogoutSessionExpiredListener implements DialogInterface.OnClickListener {
    final LogoutCallback handler;
    LogoutSessionExpiredListener(LogoutCallback owner) {
        handler=owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.settings.startActivity(new Intent(handler.settings, LoginNormalUI.class));
        handler.settings.finish();
        handler.settings.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
    }
    
}
