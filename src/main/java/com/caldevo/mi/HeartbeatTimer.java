/*
 * Repeating one-second timer: when each 1000 ms countdown ends, it broadcasts "main_time_do" from
 * its owning BaseActivity and restarts the owner's heartbeat field.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.os.CountDownTimer;

final class HeartbeatTimer extends CountDownTimer
{

    final BaseActivity owner;

    HeartbeatTimer(BaseActivity baseactivity)
    {
        super(1000L, 1000L);
        owner = baseactivity;
    }

    @Override
    public final void onFinish()
    {
        owner.sendBroadcast(new Intent("main_time_do"));
        owner.heartbeat.start();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
