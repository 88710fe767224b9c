/*
 * Opens FragmentReport from settings with a plain startActivity, so no result comes back to the
 * settings screen.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.report.FragmentReport;

final class FeedbackClickListener implements View.OnClickListener {
    final SettingsUI settings;

    FeedbackClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        settings.startActivity(new Intent(settings, FragmentReport.class));
    }
}
