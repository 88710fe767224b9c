/*
 * Confirm button of the report dialog: it reaches MsgSendUI through the parent ReportClickListener
 * and calls accuseSecretary on it.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class ReportConfirmListener implements DialogInterface.OnClickListener {

    final ReportClickListener parent;
    ReportConfirmListener(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MsgSendUI.accuseSecretary(this.parent.sendUi);
    }
}
