// Stand-in for the Umeng analytics SDK's static entry, under the obfuscated name the app calls (com.umeng.a.g):
// page resume/pause, events and online-parameter refresh record nothing; an online parameter reads as "".
package com.umeng.a;

import android.content.Context;

public final class g {
	private g() {
	}

	/** Page lifecycle marker (the app calls it in onResume/onPause). Records nothing. */
	public static void a(Context context) {
	}

	/** Page paused / resume marker (as the app calls it). Records nothing. */
	public static void b(Context context) {
	}

	/** Event with an id ("1".."10"). Records nothing. */
	public static void a(Context context, String eventId) {
	}

	/** Refreshes the online parameters. Nothing to fetch. */
	public static void c(Context context) {
	}

	/** An online parameter (e.g. "upgrade_mode"): always "" - none are set. */
	public static String b(Context context, String key) {
		return "";
	}

	/** Setup call without arguments. Does nothing. */
	public static void a() {
	}
}
