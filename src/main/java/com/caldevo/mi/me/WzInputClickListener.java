/*
 * Starts WzInputUI from settings for a result under request code 201, which the phone, car and
 * nickname entries share.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.mi.WzInputUI;

final class WzInputClickListener implements View.OnClickListener {
    final SettingsUI settings;

    WzInputClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        settings.startActivityForResult(new Intent(settings, WzInputUI.class),
                201);
    }
}
