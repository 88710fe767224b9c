/*
 * Confirm button of CustomerServiceCallback's -1 no-info dialog: it finishes the CallToUI screen
 * reached through handler.ui.
 */
package com.caldevo.voip;

import android.content.DialogInterface;

final class CustomerServiceExitListener implements DialogInterface.OnClickListener {
    final CustomerServiceCallback handler;

    CustomerServiceExitListener(CustomerServiceCallback handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	handler.ui.finish();
    }
}
