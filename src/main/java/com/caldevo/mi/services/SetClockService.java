/*
 * Each start sends get_member_reminds with the stored session key and member id. The reply goes to
 * SetClockRemindHandler, which receives this service and can use its dateFormat.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fetches the member's reminders; SetClockRemindHandler sets an alarm for each.
 */
public class SetClockService extends Service {

    /**
     * The format of a reminder's remind_time.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        s params = new s();
        params.a("command", "get_member_reminds");
        params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(this, "member_id"));
        // The request is asynchronous, so onStartCommand returns before any alarm is set; the
        // service is not stopped here.
        NetworkClient.getMobile(this, "", params, new SetClockRemindHandler(this));
        return super.onStartCommand(intent, flags, startId);
    }
}
