package com.caldevo.mi.util;

import android.content.Context;

import com.caldevo.mi.MyApplication;

public final class NetworkClient {
	/**
	 * A single static client. Its setup runs once at class load and needs
	 * MyApplication.getInstance() ready by then.
	 */
	private static com.b.a.a.a_2 client = new com.b.a.a.a_2();

	static {
		client.a(new com.b.a.a.p(MyApplication.getInstance()));
		client.b();
		client.d();
		client.c();
		// Permits redirect chains that revisit a URL already seen.
		client.a().getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
	}

	private static String buildKaolaUrl(String path) {
		return "http://open.kaolafm.com/" + path;
	}
	public static void cancelAll(Context context) {
		client.a(context);
	}
	public static void getMobile(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		// path is appended directly after "/client", with no separator added.
		client.b(context, "http://mobile.service.example/client" + path, params, handler);
	}
	public static void getKaola(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		client.b(context, buildKaolaUrl(path), params, handler);
	}
	public static void postKaola(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		client.a(context, buildKaolaUrl(path), params, handler);
	}
}
