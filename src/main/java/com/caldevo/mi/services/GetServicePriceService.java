/*
 * Each start sends one get_service_price request with the stored session key and hands the reply
 * to ServicePriceHandler, which receives this service. The service is not bound and does not stop
 * itself here.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

/**
 * Fetches the prices of the paid services and the service number; ServicePriceHandler keeps them.
 */
public class GetServicePriceService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        s params = new s();
        params.a("command", "get_service_price");
        params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
        NetworkClient.getMobile(this, "", params, new ServicePriceHandler(this));
        // Returns the base Service class's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
