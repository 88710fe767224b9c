/*
 * Application subclass that stores itself in a static field for getInstance. At startup it
 * initialises the speech SDK and builds options with three default drawables plus a cache
 * directory under caldevo/mi/imageloader/Cache. It passes the resulting configuration to f_2.a()
 * and installs CrashHandler with the application context.
 */
package com.caldevo.mi;

import android.app.Application;
import android.graphics.Bitmap;

import com.c.a.a.a.a.b;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.caldevo.mi.util.CrashHandler;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;

public class MyApplication extends Application
{
    private static MyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;

        SpeechUtility.createUtility(MyApplication.this, "appid=YOUR_APP_ID");
        // 自定义图片加载
        d_2 defaultOptions = new e_2().a(R.drawable.head_icon).b(R.drawable.default_avatar_empty).c(R.drawable.default_avatar_error).a(false).a().a(Bitmap.Config.RGB_565).c();
        File cacheDir = com.c.a.c.h.a(getApplicationContext(), "caldevo/mi/imageloader/Cache");
        com.c.a.b.h config = new com.c.a.b.j(getApplicationContext()).a(defaultOptions).a(new b(cacheDir)).a();
        // Application.onCreate runs before any activity is created, so this configuration is in
        // place before MainUI's f_2.a().a(...) avatar loads.
        f_2.a().a(config);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

    }
}
