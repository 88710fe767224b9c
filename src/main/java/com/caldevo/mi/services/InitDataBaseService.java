package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldevo.mi.cache.CarsDbHelper;
import com.caldevo.mi.cache.IllegalCityDbHelper;


public class InitDataBaseService extends Service {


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
        IllegalCityDbHelper illegalCityDbHelper = new IllegalCityDbHelper(this);
        CarsDbHelper carsDbHelper = new CarsDbHelper(this);
        // Both bundled databases are copied on the main thread before stopping. A failed copy
        // throws an Error, so the app fails instead of running without them.
        carsDbHelper.ensureDatabaseCopied();
        illegalCityDbHelper.ensureDatabaseCopied();
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
