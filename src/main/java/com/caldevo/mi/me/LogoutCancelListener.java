/*
 * Handles the cancel choice of the logout confirmation alert by cancelling the dialog, so no
 * logout request is sent.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
    final LogoutClickListener listener;
    LogoutCancelListener(LogoutClickListener owner) {
        listener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
