/*
 * Reads and writes strings in the private userdata SharedPreferences file, mode 0 being
 * MODE_PRIVATE. getString and putString only forward to their 2-suffixed twins. Missing keys read
 * as an empty string, and commit writes synchronously on the calling thread.
 */
package com.caldevo.mi.util;

import android.content.Context;

public final class UserDataStore {
    public static String getString2(Context context, String key) {
        return context.getSharedPreferences("userdata", 0).getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void putString2(Context context, String key, String value) {
        context.getSharedPreferences("userdata", 0).edit().putString(key, value).commit();
    }
}
