package com.caldevo.mi.util;

import android.content.Context;

/**
 * UserDataStore under the name some screens call it by.
 */
public final class PreferenceUtil {
	public static String getString(Context context, String key) {
		return UserDataStore.getString2(context, key);
	}

	public static String getString2(Context context, String key) {
		return UserDataStore.getString2(context, key);
	}

	public static void putString2(Context context, String key, String value) {
		UserDataStore.putString2(context, key, value);
	}
}
