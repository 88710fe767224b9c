/*
 * Copies the pushed coordinates and title into a RouteForPushUI intent, mapping latY to elat and
 * lngX to elon. It adds FLAG_ACTIVITY_NEW_TASK because an activity started from a service has no
 * task of its own.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldevo.edrive.nav.RouteForPushUI;

/**
 * A "naviga" push (see push.XG_MessageReceiver): opens the route to the pushed place, as a
 * navigation entry of the help records does, then stops.
 */
public class GoGpsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system can deliver when it restarts a service, starts nothing,
        // but the service still stops.
        if (intent != null) {
            Intent route = new Intent(this, RouteForPushUI.class);
            route.putExtra("elat", intent.getStringExtra("latY"));
            route.putExtra("elon", intent.getStringExtra("lngX"));
            route.putExtra("ename", intent.getStringExtra("title"));
            route.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(route);
        }
        stopSelf();
        // Not sticky, so once stopped the system does not restart it with a null intent.
        return START_NOT_STICKY;
    }
}
