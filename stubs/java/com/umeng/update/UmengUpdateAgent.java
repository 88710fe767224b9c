// Stand-in for the Umeng update SDK's static entry under its plain name (UmengUpdateAgent), which
// the app's util/VersionUtil and UpdateResponseHandler call. An update check (forceUpdate) finds no
// update: the listener gets status 1 (no update) and no response, on the main thread. No dialog is
// ever shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;

	private UmengUpdateAgent() {
	}

	/** Option flag. Does nothing. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static synchronized void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** Update check: no update. */
	public static void forceUpdate(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			UmengUpdateListener listener;
			synchronized (UmengUpdateAgent.class) {
				listener = updateListener;
			}
			if (listener != null) {
				listener.onUpdateReturned(c.STATUS_NO_UPDATE, null);
			}
		});
	}

	/** There is never an update to offer, so there is no dialog. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
