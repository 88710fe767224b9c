/*
 * Closes the update prompt that UpdateDialogTask shows when its negative button is pressed,
 * leaving the downloaded data untouched.
 */
package com.caldevo.edrive.nav;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final UpdateDialogTask owner;

    DismissClickListener(final UpdateDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int v) {
        dialog.dismiss();
    }
}
