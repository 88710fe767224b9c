/*
 * Starts ModifyNickNameUI from settings for a result under request code 201, the code also used
 * for the phone, car and WzInputUI screens.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class ModifyNickNameClickListener implements View.OnClickListener {
    final SettingsUI settings;

    ModifyNickNameClickListener(SettingsUI activity) {
        settings = activity;
    }
    
    @Override
    public final void onClick(View view) {
        settings.startActivityForResult(new Intent(settings, ModifyNickNameUI.class ), 201);
    }
}
