/*
 * Runs VersionUtil.checkUpdate, with the settings activity as context, each time the attached view
 * is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

import com.caldevo.mi.util.VersionUtil;

final class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsUI settings;

    CheckUpdateClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        VersionUtil.checkUpdate(settings);
    }
}
