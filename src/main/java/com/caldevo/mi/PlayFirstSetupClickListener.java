/*
 * Handles the tap on the first-setup popup's start view. It closes the popup, disables the start
 * view and first icon, starts MainUI's refresh timer, plays the welcome sound with a vibration,
 * and stores first_setup as "0" so onWindowFocusChanged stops reopening the popup.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

import java.io.IOException;

final class PlayFirstSetupClickListener implements View.OnClickListener
{

    final MainUI mainUI;

    PlayFirstSetupClickListener(MainUI mainui)
    {
        mainUI = mainui;
    }

    @Override
    public final void onClick(View view)
    {
        mainUI.popupWindow.dismiss();
        mainUI.popupStartView.setEnabled(false);
        mainUI.firstIcon.setEnabled(false);
        mainUI.refreshTimer.start();
        // reset runs on the current shared player, which is then replaced by one built with
        // MediaPlayer.create from the welcome resource.
        MainUI.player.reset();
        MainUI.player = MediaPlayer.create(mainUI, R.raw.welcome);
        try
        {
            MainUI.player.prepare();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        MainUI.player.start();
        // Pattern {100, 1000}: wait 100 ms, then vibrate for 1000 ms; repeat index -1 plays it
        // once.
        long[] vibIntervals = { 100, 1000 };
        mainUI.vibrator.vibrate(vibIntervals, -1);
        com.umeng.a.g.a(mainUI, "1");
        UserDataStore.putString2(mainUI, "first_setup", "0");
    }
}
