package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldevo.mi.cache.CarsDbHelper;
import com.caldevo.mi.cache.IllegalCityDbHelper;

import java.io.IOException;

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
        // Both bundled databases are copied on the main thread before stopping. An IOException
        // becomes an Error, so the app fails instead of running without them.
        try {
            carsDbHelper.ensureDatabaseCopied();
            illegalCityDbHelper.ensureDatabaseCopied();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
