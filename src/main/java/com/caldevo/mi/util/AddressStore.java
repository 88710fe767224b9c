package com.caldevo.mi.util;

import android.content.Context;

/**
 * The chosen destination (endc, endx, endy) in UserDataStore, where PrefsHelper reads it back.
 */
public final class AddressStore {
	public static String getValue(Context context, String key) {
		return UserDataStore.getString2(context, key);
	}

	public static void setValue(Context context, String key, String value) {
		UserDataStore.putString2(context, key, value);
	}
}
