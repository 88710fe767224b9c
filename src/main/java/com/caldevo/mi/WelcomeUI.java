/*
 * Splash screen that shows the splash layout and starts SplashTimer, which opens the next screen
 * after two seconds and finishes this one.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

public class WelcomeUI extends Activity
{
    private CountDownTimer splashTimer = new SplashTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splashTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Cancelling stops onFinish from opening MainUI or LoginMainUI after back has
                // already closed the splash.
                splashTimer.cancel();
                break;
        }
        // Returns true for every key, so keys other than back are consumed too.
        return true;
    }
}
