/*
 * Receiver that MainUI registers in onResume to react to app broadcasts by action. A report notice
 * is turned into a MainUI refresh broadcast, exit finishes MainUI, the one-drive action dismisses
 * MainUI's popup window, and a message refresh reads two stored flags. Any other action in
 * MainUI's filter, such as help.refresh or the phone-state change, matches no branch and does
 * nothing.
 */
package com.caldevo.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldevo.mi.util.UserDataStore;

final class MainReceiver extends BroadcastReceiver
{
    final MainUI mainUI;

    MainReceiver(MainUI mainui)
    {
        super();
        mainUI = mainui;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.caldevo.mi.action.disreport"))
        {
            mainUI.sendBroadcast(new Intent("com.caldevo.mi.action.mainui.refresh"));
        } else if (intent.getAction().equals("com.caldevo.mi.action.exit"))
        {
            mainUI.finish();
        } else if (intent.getAction().equals("com.caldevo.mi.action.msg.refresh"))
        {
            // the flags are read but nothing is shown for them
            UserDataStore.getString2(mainUI, "hasnewreport").equals("y");
            UserDataStore.getString2(mainUI, "hasnewmsg").equals("y");
        } else if (intent.getAction().equals("com.caldevo.mi.action.one.drive"))
        {
            mainUI.popupWindow.dismiss();
        }
    }
}
