/*
 * Opens ModifyPwdUI from settings with startActivity, unlike the nickname entry, so settings gets
 * no result back.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class ModifyPwdClickListener implements View.OnClickListener {
    final SettingsUI settings;
    ModifyPwdClickListener(SettingsUI activity) {
        settings = activity;
    }
    
    @Override
    public final void onClick(View view) {
        settings.startActivity(new Intent(settings, ModifyPwdUI.class));
    }
}
