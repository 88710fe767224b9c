// Stand-in for the persistent cookie store of com.loopj.android:android-async-http (obfuscated in
// the build as com.b.a.a.p): the served PersistentCookieStore, kept in the context's preferences.
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

public class p extends PersistentCookieStore {
	public p(Context context) {
		super(context);
	}
}
