/*
 * When a secretary_id is stored, sends get_secretary_info_by_id with the session key and that id,
 * and passes the reply to SecretaryRefreshHandler, which saves the returned fields. Without a
 * stored id nothing is sent. This service does not call stopSelf.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

public class GetMiStatusService extends Service {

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
        String secretaryId = UserDataStore.getString2(this, "secretary_id");
        // TextUtils.isEmpty already treats null as empty, so a missing or empty id skips the
        // request.
        if (secretaryId != null && !TextUtils.isEmpty(secretaryId)) {
            s params = new s();
            params.a("command", "get_secretary_info_by_id");
            params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
            params.a("secretary_id", secretaryId);
            NetworkClient.getMobile(this, "", params, new SecretaryRefreshHandler(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
