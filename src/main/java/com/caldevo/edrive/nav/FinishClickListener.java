package com.caldevo.edrive.nav;

import android.view.View;

/**
 * Closes the offline map screen by finishing the activity it was created with.
 */
final class FinishClickListener implements View.OnClickListener {

    final OfflineMapActivity activity;

    FinishClickListener(final OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
