/*
 * Cancel choice of CustomerServiceCallback's session-expired dialog: it only cancels the dialog,
 * keeping CallToUI open without going to login.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CustomerServiceCancelListener implements DialogInterface.OnClickListener {
    final CustomerServiceCallback handler;

    CustomerServiceCancelListener(CustomerServiceCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    }
}
