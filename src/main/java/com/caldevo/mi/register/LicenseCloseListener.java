/*
 * Back button handler for LicenseUI that finishes it and returns to the screen that opened it.
 */
package com.caldevo.mi.register;

import android.view.View;

final class LicenseCloseListener implements View.OnClickListener {

    final LicenseUI activity;

    LicenseCloseListener(final LicenseUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
