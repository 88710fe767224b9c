/*
 * Closes the settings screen by finishing its activity when the attached view is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SettingsUI settings;
    CloseClickListener(SettingsUI activity) {
        settings = activity;
    }
    
    @Override
    public final void onClick(View view) {
        settings.finish();
    }
}
