// Stand-in for the XG push SDK's static entry (com.tencent.android.tpush.XGPushManager). No push server:
// registerPush answers on the main thread with a token made from the package and account (callback onSuccess and
// the app's push receivers' onRegisterResult). Pushes come only from tests: pushTextMessage and showNotification
// hand a message to every receiver in the manifest that extends XGPushBaseReceiver, on the main thread.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class XGPushManager {
	private static String registeredAccount;
	private static String token;

	private XGPushManager() {
	}

	public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
		final Context appContext = appContext(context);
		// The real SDK gets the token from its server; here it is a name-based UUID of package and
		// account with the hyphens removed, so the same pair always gets the same 32-hex-digit
		// token.
		final String newToken = UUID.nameUUIDFromBytes(
				(appContext.getPackageName() + "/" + account).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		synchronized (XGPushManager.class) {
			registeredAccount = account;
			token = newToken;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onSuccess(newToken, 0);
			}
			Intent intent = new Intent(XGPushBaseReceiver.ACTION_REGISTER_RESULT);
			intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
			intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, newToken);
			intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account);
			deliverNow(appContext, intent);
		});
	}

	/** Test hook: the account of the last registration, or null. */
	public static synchronized String getRegisteredAccount() {
		return registeredAccount;
	}

	/** Test hook: the token of the last registration, or null. */
	public static synchronized String getToken() {
		return token;
	}

	/** Test hook: forgets the registration. */
	public static synchronized void reset() {
		registeredAccount = null;
		token = null;
	}

	/** Test hook: a pass-through message arrives (onTextMessage); customContent is the JSON text the app reads. */
	public static void pushTextMessage(Context context, String title, String content, String customContent) {
		Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
		intent.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title);
		intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content);
		intent.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
		deliver(context, intent);
	}

	/** Test hook: the push service showed a notification (onNotifactionShowedResult). */
	public static void showNotification(Context context, String title, String content, String customContent) {
		Intent intent = new Intent(XGPushBaseReceiver.ACTION_SHOW_RESULT);
		intent.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title);
		intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content);
		intent.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
		deliver(context, intent);
	}

	private static void deliver(Context context, final Intent intent) {
		final Context appContext = appContext(context);
		new Handler(Looper.getMainLooper()).post(() -> deliverNow(appContext, intent));
	}

	private static void deliverNow(Context context, Intent intent) {
		ActivityInfo[] receivers;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_RECEIVERS);
			receivers = info.receivers;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (receivers == null) {
			return;
		}
		// Intent filters are not consulted: each manifest receiver extending XGPushBaseReceiver
		// gets a direct onReceive call, while the real SDK sends broadcasts that reach only
		// receivers whose filters match.
		for (ActivityInfo receiverInfo : receivers) {
			try {
				Class<?> type = Class.forName(receiverInfo.name, true, context.getClassLoader());
				if (XGPushBaseReceiver.class.isAssignableFrom(type)) {
					BroadcastReceiver receiver = (BroadcastReceiver) type.getDeclaredConstructor().newInstance();
					Intent copy = new Intent(intent);
					copy.setClassName(context, receiverInfo.name);
					receiver.onReceive(context, copy);
				}
			} catch (ReflectiveOperationException e) {
				// not a receiver this stand-in can start
			}
		}
	}

	private static Context appContext(Context context) {
		return context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
