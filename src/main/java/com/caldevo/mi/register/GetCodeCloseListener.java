/*
 * Back button handler for RegisterGetValidCodeUI; it finishes without setting a result, so that
 * screen returns RESULT_CANCELED.
 */
package com.caldevo.mi.register;

import android.view.View;

final class GetCodeCloseListener implements View.OnClickListener {

    final RegisterGetValidCodeUI activity;

    GetCodeCloseListener(final RegisterGetValidCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
