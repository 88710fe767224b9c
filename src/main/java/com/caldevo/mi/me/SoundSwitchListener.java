/*
 * Saves the sound setting whenever the switch changes, storing the text true or false under
 * sound_switch and showing a short toast.
 */
package com.caldevo.mi.me;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.caldevo.mi.util.UserDataStore;

final class SoundSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingsUI settings;

    SoundSwitchListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from settings.soundSwitch, not from the isChecked argument.
        if(settings.soundSwitch.isChecked()) {
            UserDataStore.putString2(settings, "sound_switch", "true");
            Toast.makeText(settings, "语音已打开", Toast.LENGTH_SHORT).show();
        } else {
            UserDataStore.putString2(settings, "sound_switch", "false");
            Toast.makeText(settings, "语音已关闭", Toast.LENGTH_SHORT).show();
        }
    }
}
