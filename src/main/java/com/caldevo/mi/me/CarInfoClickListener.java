/*
 * Starts CarInfoUI from settings for a result under request code 201, which the phone, nickname
 * and WzInputUI entries share.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class CarInfoClickListener implements View.OnClickListener {
    final SettingsUI settings;

    CarInfoClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        settings.startActivityForResult(new Intent(settings, CarInfoUI.class), 201);
    }
}
