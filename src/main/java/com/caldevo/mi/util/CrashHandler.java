/*
 * A process-wide uncaught-exception handler kept as one eager singleton. init must run first: it
 * stores the context later used for package info and saves the handler it replaces. On a non-null
 * throwable it starts a CrashUploadThread, records the app's version name and code plus every
 * Build field into infos, waits three seconds and kills the process. Only a null throwable, when a
 * previous handler was saved, is passed on to that handler.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context mContext;
    private Map<String, String> infos = new HashMap<String, String>();

    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public final void init(Context context) {
        this.mContext = context;
        // Read before the replacement, otherwise the earlier handler could no longer be reached.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handled = false;
        if (ex != null) {
            new CrashUploadThread(this).start();
            Context context = this.mContext;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
                if (pi != null) {
                    // A missing versionName is stored as the text "null".
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = new StringBuilder(String.valueOf(pi.versionCode)).toString();
                    this.infos.put("versionName", versionName);
                    this.infos.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashHandler", "an error occured when collect package info", e);
            }
            // Build's fields are static, hence get(null). A field whose value is null throws on
            // toString, and the per-field catch logs it and moves on to the next field.
            Field[] fields = Build.class.getDeclaredFields();
            int count = fields.length;
            for (int i = 0; i < count; i++) {
                Field field = fields[i];
                try {
                    field.setAccessible(true);
                    this.infos.put(field.getName(), field.get(null).toString());
                    new StringBuilder(String.valueOf(field.getName())).append(" : ").append(field.get(null)).toString();
                } catch (Exception e2) {
                    Log.e("CrashHandler", "an error occured when collect crash info", e2);
                }
            }
            handled = true;
        }
        if (handled || this.defaultHandler == null) {
            try {
                // The three-second pause lets the upload thread started above run before the
                // process ends; an interrupt only cuts the pause short.
                Thread.sleep(3000);
            } catch (InterruptedException e3) {
                Log.e("CrashHandler", "error : ", e3);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
