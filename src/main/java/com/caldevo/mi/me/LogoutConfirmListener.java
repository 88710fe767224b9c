/*
 * Starts the logout by calling SettingsUI.logout on the settings activity, which it reaches
 * through the LogoutClickListener that built the alert.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener listener;

    LogoutConfirmListener(LogoutClickListener owner) {
        listener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsUI.logout(listener.settings);
    }
}
