/*
 * Shows the settings screen's menuHelper through showAtLocation, anchored on the avatar view, with
 * 81 and zero offsets.
 */
package com.caldevo.mi.me;

import android.view.View;

final class ShowPopupClickListener implements View.OnClickListener {
    final SettingsUI settings;
    ShowPopupClickListener(SettingsUI activity) {
        settings =activity;
    }
    
    @Override
    public final void onClick(View view) {
        settings.menuHelper.showAtLocation(settings.avatarView, 81, 0, 0);
    }
}
