package com.caldevo.mi.util;

import android.content.Context;

/**
 * NetworkClient.post under the names some screens call it by.
 */
public final class HttpUtil {
	public static void post(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		NetworkClient.post(context, path, params, handler);
	}

	public static void request(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		NetworkClient.post(context, path, params, handler);
	}
}
