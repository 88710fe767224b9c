/*
 * Back button handler for CarSelectUI; finishing without setResult leaves the caller with
 * RESULT_CANCELED, so no car is picked.
 */
package com.caldevo.mi.register;

import android.view.View;

final class CarSelectFinishListener implements View.OnClickListener {

    final CarSelectUI activity;

    CarSelectFinishListener(final CarSelectUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
