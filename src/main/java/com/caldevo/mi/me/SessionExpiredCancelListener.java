/*
 * Dismisses the session-expired alert raised by MyLifeListHandler by cancelling it, which leaves
 * the blog list screen open.
 */
package com.caldevo.mi.me;

import android.content.DialogInterface;

final class SessionExpiredCancelListener implements DialogInterface.OnClickListener {
    final MyLifeListHandler handler;
    SessionExpiredCancelListener(MyLifeListHandler owner) {
        handler=owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
