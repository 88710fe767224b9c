/*
 * Dismisses the session-expired alert raised by LogoutCallback by cancelling it, which leaves the
 * settings screen open.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class LogoutSessionCancelListener implements DialogInterface.OnClickListener {
    final LogoutCallback handler;
    LogoutSessionCancelListener(LogoutCallback owner) {
        handler=owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
