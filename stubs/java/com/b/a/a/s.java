// Stand-in for the request parameters of com.loopj.android:android-async-http (obfuscated in the
// build as com.b.a.a.s): the served RequestParams under the short names the code calls.
package com.b.a.a;

import java.io.File;
import java.io.FileNotFoundException;

import com.loopj.android.http.RequestParams;

public class s extends RequestParams {
	private static final long serialVersionUID = 1L;

	public s() {
	}

	public void a(String key, String value) {
		put(key, value);
	}

	public void a(String key, int value) {
		put(key, value);
	}

	/** A file to upload; the request is then sent as multipart. */
	public void a(String key, File file) throws FileNotFoundException {
		put(key, file);
	}

	/** Adds one more value under a repeated key, e.g. "secretary_ids[]". */
	public void b(String key, String value) {
		add(key, value);
	}
}
