// Stand-in for the async HTTP client of com.loopj.android:android-async-http (obfuscated in the
// build as com.b.a.a.a_2). Hands every call on to the served AsyncHttpClient.
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.client.HttpClient;

public class a_2 {
	private final AsyncHttpClient client = new AsyncHttpClient();

	public a_2() {
	}

	/** Sets the cookie store kept between requests. */
	public void a(p cookieStore) {
		client.setCookieStore(cookieStore);
	}

	/** Follows redirects. */
	public void b() {
		client.setEnableRedirects(true);
	}

	/** One retry, one second apart, for a failed request. */
	public void c() {
		client.setMaxRetriesAndTimeout(1, 1000);
	}

	/** Connect and response time-out of ten seconds. */
	public void d() {
		client.setTimeout(10000);
	}

	/** The underlying HttpClient, e.g. to set protocol parameters. */
	public HttpClient a() {
		return client.getHttpClient();
	}

	/** Cancels the requests started with this context. */
	public void a(Context context) {
		client.cancelRequests(context, true);
	}

	/** POST. */
	public void a(Context context, String url, s params, h handler) {
		client.post(context, url, params, handler);
	}

	/** GET. */
	public void b(Context context, String url, s params, h handler) {
		client.get(context, url, params, handler);
	}
}
