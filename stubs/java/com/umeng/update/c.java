// Stand-in for the Umeng update SDK's static entry, under the obfuscated name the app calls (com.umeng.update.c).
// An update check (a(Context) or b(Context)) finds no update: the listener set with a(l) gets status 1
// (STATUS_NO_UPDATE) and no response, on the main thread. No dialog is shown, so the a_2 listener is never called.
// The other calls only set options.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class c {
	public static final int STATUS_UPDATE = 0;
	public static final int STATUS_NO_UPDATE = 1;

	private static l updateListener;

	private c() {
	}

	/** Option without arguments. Does nothing. */
	public static void a() {
	}

	/** Option without arguments. Does nothing. */
	public static void b() {
	}

	/** Option flag. Does nothing. */
	public static void a(boolean value) {
	}

	/** Update check: no update. */
	public static void a(Context context) {
		check();
	}

	/** Update check: no update. */
	public static void b(Context context) {
		check();
	}

	/** Sets (or with null clears) the check-result listener. */
	public static synchronized void a(l listener) {
		updateListener = listener;
	}

	/** Sets the update-dialog listener; no dialog is ever shown, so it is never called. */
	public static void a(a_2 listener) {
	}

	private static void check() {
		new Handler(Looper.getMainLooper()).post(() -> {
			l listener;
			synchronized (c.class) {
				listener = updateListener;
			}
			if (listener != null) {
				listener.a(STATUS_NO_UPDATE, null);
			}
		});
	}
}
