/*
 * Pages through the member's reports, keyed by creation time. onStartCommand sends get_mine_report
 * without a ctime. ReportResponseHandler then calls requestReports with the ctime of the last
 * report it received, until the cache fills or a cached report is found.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReportDownloadService extends Service {
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    final void requestReports(String lastCtime) {
        s params = new s();
        params.a("command", "get_mine_report");
        params.a("sessionkey", UserDataStore.getString2(ReportDownloadService.this, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(ReportDownloadService.this, "member_id"));
        // TextUtils.isEmpty treats both null and "" as the first-page marker, and no ctime is sent
        // for either.
        if (!TextUtils.isEmpty(lastCtime)) {
            params.a("ctime", lastCtime);
        }
        NetworkClient.getMobile(ReportDownloadService.this, "", params, new ReportResponseHandler(ReportDownloadService.this));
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
        requestReports("");
        return super.onStartCommand(intent, flags, startId);
    }
}
