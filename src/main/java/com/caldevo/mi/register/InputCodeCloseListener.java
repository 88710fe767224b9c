/*
 * Back button handler for RegisterInputCodeUI; it finishes the screen, keeping whatever result
 * onActivityResult may already have set.
 */
package com.caldevo.mi.register;

import android.view.View;

final class InputCodeCloseListener implements View.OnClickListener {

    final RegisterInputCodeUI activity;

    InputCodeCloseListener(final RegisterInputCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
