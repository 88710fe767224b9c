/*
 * Every read returns a copy of the stored set, so callers may change it freely. Every write copies
 * the caller's set before storing it.
 */
package com.caldevo.mi.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sets of strings (notification ids) kept in the private "arraydata" preferences file, apart from
 * "userdata", which keeps a plain string under the same keys.
 */
public final class ArrayPrefs {
	/**
	 * The stored set, or null when nothing is stored under key.
	 */
	public static Set<String> getArray(Context context, String key) {
		Set<String> values = context.getSharedPreferences("arraydata", 0).getStringSet(key, null);
		// The set that getStringSet returns must not be modified, so a HashSet copy is handed out.
		return values == null ? null : new HashSet<String>(values);
	}

	public static List<String> getList(Context context, String key) {
		Set<String> values = getArray(context, key);
		// The list order follows HashSet iteration order, not insertion order.
		return values == null ? null : new ArrayList<String>(values);
	}

	public static void putArray(Context context, String key, Set<String> values) {
		// commit() writes synchronously on the calling thread. A null values argument throws from
		// the HashSet copy before anything is written.
		context.getSharedPreferences("arraydata", 0).edit().putStringSet(key, new HashSet<String>(values)).commit();
	}
}
