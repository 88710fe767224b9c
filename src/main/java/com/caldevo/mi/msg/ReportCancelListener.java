/*
 * Cancel button of the report confirmation dialog. It only cancels the dialog and never uses the
 * stored ReportClickListener.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class ReportCancelListener implements DialogInterface.OnClickListener {

    final ReportClickListener parent;
    ReportCancelListener(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
