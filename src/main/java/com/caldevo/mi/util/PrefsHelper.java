package com.caldevo.mi.util;

import android.content.Context;

/**
 * UserDataStore under the name the driving screens call it by.
 */
public final class PrefsHelper {
	public static String get(Context context, String key) {
		return UserDataStore.getString2(context, key);
	}

	public static String getString(Context context, String key) {
		return UserDataStore.getString2(context, key);
	}

	public static void put(Context context, String key, String value) {
		UserDataStore.putString2(context, key, value);
	}
}
