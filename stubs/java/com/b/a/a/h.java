// Stand-in for the response handler of com.loopj.android:android-async-http (obfuscated in the
// build as com.b.a.a.h): the served AsyncHttpResponseHandler, passing its callbacks on as a()
// (start), a(int, Throwable) (failure) and a(byte[]) (success). Made on a looper thread, it
// calls back on that thread.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class h extends AsyncHttpResponseHandler {
	public h() {
	}

	/** The request starts. */
	public void a() {
	}

	/** The request failed: no answer (status 0) or an HTTP status of 300 and up. */
	public void a(int statusCode, Throwable error) {
	}

	/** The answer's body. */
	public void a(byte[] body) {
	}

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(statusCode, error);
	}
}
