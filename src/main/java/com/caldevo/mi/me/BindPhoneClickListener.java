/*
 * Starts BindPhoneUI from settings for a result under request code 201, the same code the car,
 * nickname and WzInputUI entries use.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class BindPhoneClickListener implements View.OnClickListener {
    final SettingsUI settings;
    BindPhoneClickListener(SettingsUI activity) {
        settings = activity;
    }
    
    @Override
    public final void onClick(View view) {
        settings.startActivityForResult(
                new Intent(settings, BindPhoneUI.class), 201);
    }
}
