/*
 * Pages through service messages. onStartCommand sends the first request with no page id.
 * MsgResponseHandler then calls requestMessages with the last message id it received, until the
 * cache is full or a cached message is reached. The session, member and secretary values are read
 * again from UserDataStore for every page.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

public class MsgDownloadService extends Service {

    final void requestMessages(int pageId) {
        s params = new s();
        params.a("command", "get_service_message");
        params.a("sessionkey", UserDataStore.getString2(MsgDownloadService.this, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(MsgDownloadService.this, "member_id"));
        params.a("secretary_id", UserDataStore.getString2(MsgDownloadService.this, "secretary_id"));
        // -1 marks the first page, and no pageid is sent for it.
        if (pageId != -1) {
            params.a("pageid", pageId);
        }
        NetworkClient.getMobile(MsgDownloadService.this, "", params, new MsgResponseHandler(MsgDownloadService.this));
    }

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
        requestMessages(-1);
        return super.onStartCommand(intent, flags, startId);
    }


}
