/*
 * Sends the exit broadcast from its own thread, using MainUI as the context. Each screen
 * registered for that action, for example through ExitReceiver, then finishes itself.
 */
package com.caldevo.mi;

import android.content.Intent;

/**
 * The second back press on MainUI: tells every screen that listens for
 * "com.caldevo.mi.action.exit" to close (MainReceiver closes MainUI).
 */
final class ExitAppThread extends Thread
{
    final MainUI mainUI;

    ExitAppThread(MainUI mainui)
    {
        mainUI = mainui;
    }

    @Override
    public final void run()
    {
        mainUI.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
    }
}
