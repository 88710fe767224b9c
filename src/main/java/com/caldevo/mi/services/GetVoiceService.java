/*
 * Requests the audio list for the secretary_id passed in the start intent and hands the reply to
 * VoiceResponseHandler, which stores the sources and stops this service. If the extra is missing,
 * or the service is restarted with a null intent, it stops itself at once.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

public class GetVoiceService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        s params = new s();
        params.a("command", "get_secretary_audio"); // 返回音频
        params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
        if (intent != null && intent.getStringExtra("secretary_id") != null) {
            params.a("secretary_id", intent.getStringExtra("secretary_id"));
            NetworkClient.getMobile(this, "", params, new VoiceResponseHandler(this));
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
