/*
 * A Toast needs a thread with a Looper, so this thread prepares one before showing the toast and
 * then loops, otherwise the toast could not be shown.
 */
package com.caldevo.mi.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, on a looper of its own, that the app is about to close; CrashHandler waits
 * 3000 ms for it before ending the process.
 */
final class CrashUploadThread extends Thread {
    final CrashHandler crashHandler;

    CrashUploadThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.mContext, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        // loop() does not return here, so the thread stays alive until the process ends.
        Looper.loop();
    }
}
