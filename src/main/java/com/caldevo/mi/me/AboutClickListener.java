/*
 * Opens the about screen: each click on the attached view starts AboutUI from the settings
 * activity it was built with.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final SettingsUI settings;

    AboutClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        settings.startActivity(new Intent(settings, AboutUI.class));
    }
}
