/*
 * Two-second splash countdown for WelcomeUI; ticks are ignored. When it ends, it releases the
 * VoipHelper singleton and opens MainUI or LoginMainUI depending on is_auto_login, then finishes
 * the splash.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.os.CountDownTimer;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.VoipHelper;

final class SplashTimer extends CountDownTimer
{

    final WelcomeUI welcomeUI;

    SplashTimer(WelcomeUI welcomeui)
    {
        super(2000L, 1000L);
        welcomeUI = welcomeui;
    }

    @Override
    public final void onFinish()
    {
        VoipHelper.getInstance().release();
        // Boolean.valueOf is true only for "true" in any letter case; any other value, including
        // null, opens the login screen.
        if (Boolean.valueOf(UserDataStore.getString2(welcomeUI, "is_auto_login")))
        {
            welcomeUI.startActivity(new Intent(welcomeUI, MainUI.class));
        } else
        {
            welcomeUI.startActivity(new Intent(welcomeUI, LoginMainUI.class));
        }
        welcomeUI.finish();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
