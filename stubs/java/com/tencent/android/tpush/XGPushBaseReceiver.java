// Stand-in for the XG push SDK's receiver base class (com.tencent.android.tpush.XGPushBaseReceiver): turns the
// stand-in XGPushManager's deliveries (an Intent with one of the ACTION_ names below and EXTRA_ values) into the
// callbacks the app's XG_MessageReceiver overrides.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_SHOW_RESULT = "com.tencent.android.tpush.action.SHOW_RESULT";
	public static final String ACTION_CLICK_RESULT = "com.tencent.android.tpush.action.CLICK_RESULT";

	public static final String EXTRA_ERROR_CODE = "errorCode";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_ACCOUNT = "account";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_CUSTOM_CONTENT = "customContent";
	public static final String EXTRA_ACTION_TYPE = "actionType";

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	/**
	 * onReceive never calls this, onSetTagResult or onDeleteTagResult, while the real SDK reports
	 * the results of unregistering and of tag operations to them.
	 */
	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_REGISTER_RESULT.equals(action)) {
			onRegisterResult(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0),
					new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN), intent.getStringExtra(EXTRA_ACCOUNT)));
		} else if (ACTION_PUSH_MESSAGE.equals(action)) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
					intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
		} else if (ACTION_SHOW_RESULT.equals(action)) {
			onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_TITLE),
					intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
		} else if (ACTION_CLICK_RESULT.equals(action)) {
			onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0L),
					intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
		}
	}
}
