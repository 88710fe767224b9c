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

	/**
	 * The "network.base" setting (a system property), when set, takes the place of the scheme and
	 * host of both servers' URLs, e.g. "http://127.0.0.1:8080" for the stand-in servers.
	 */
	private static String url(String url) {
		String base = System.getProperty("network.base");
		return base == null ? url : base + url.substring(url.indexOf('/', "http://".length()));
	}

	private static String buildKaolaUrl(String path) {
		return url("http://open.kaolafm.com/" + path);
	}
	public static void cancelAll(Context context) {
		client.a(context);
	}
	public static void getMobile(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		// path is appended directly after "/client", with no separator added.
		client.b(context, url("http://mobile.service.example/client" + path), params, handler);
	}
	/**
	 * POST to the member service; params holding a file go as multipart.
	 */
	public static void post(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		client.a(context, url("http://mobile.service.example/client" + path), params, handler);
	}
	public static void getKaola(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		client.b(context, buildKaolaUrl(path), params, handler);
	}
	public static void postKaola(Context context, String path, com.b.a.a.s params, com.b.a.a.h handler) {
		client.a(context, buildKaolaUrl(path), params, handler);
	}
}
