/*
 * Receives XG push callbacks. The tag, registration and unregistration results return on a null
 * context and otherwise only compose a local status string. Shown notifications and pass-through
 * messages are routed by the "method" key of their custom JSON. A "message" refreshes chat and may
 * post a notification opening MsgSendUI; "recommendnavi" flags a new report and broadcasts a help
 * refresh, and in a pass-through message also posts a notification; "naviga" starts GoGpsService
 * with the first navigation task. Posted notification ids are added to stored id arrays through
 * the shared closeIds set.
 */
package com.caldevo.mi.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.caldevo.edrive.newsreport.NewsReport;
import com.caldevo.mi.R;
import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.mi.report.FragmentReport;
import com.caldevo.mi.services.GoGpsService;
import com.caldevo.mi.util.ArrayPrefs;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.util.TopActivityChecker;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class XG_MessageReceiver extends XGPushBaseReceiver {

	// 标签删除结果返回
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		// Error code 0 is taken as success; each branch only builds a message string.
		if (errorCode == 0) {
			String message = "\"" + tagName + "\"删除成功";
		} else {
			String message = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
	}

	// 通知被点击后回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {
		if (context == null || result == null) {
			return;
		}
		// Action type 0 is treated as opened and 2 as cleared; other types do nothing.
		if (result.getActionType() == 0L) {
			String message = "通知被打开 :" + result;
		} else if (result.getActionType() == 2L) {
			String message = "通知被清除 :" + result;
		}
	}

	// 通知展示后回调
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {
		if (context == null || result == null) {
			return;
		}
		// Only a recommendnavi method acts here, setting hasnewreport to "y" and broadcasting the
		// help refresh; empty content, a missing method or any other method is ignored.
		String str = result.getCustomContent();
		if ((str == null) || (str.length() == 0)) {
			return;
		}
		try {
			JSONObject msg_json = new JSONObject(str);
			if (!msg_json.isNull("method")) {
				if (msg_json.getString("method").equals("recommendnavi")) {
					String hasMain = "y";
					UserDataStore.putString2(context,
							"hasnewreport", hasMain);
					context.sendBroadcast(new Intent(
							"com.caldevo.mi.action.help.refresh"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 设置标签结果回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		if (errorCode == 0) {
			String message = "\"" + tagName + "\"设置成功";
		} else {
			String message = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
	}

	// 注册结果回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
		if (context == null || result == null) {
			return;
		}
		if (errorCode == 0) {
			String message = result + "注册成功";
			// 在这里拿token
			result.getToken();
		} else {
			String message = result + "注册失败，错误码：" + errorCode;
		}
	}

	// 反注册结果回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		if (errorCode != 0) {
			String message = "反注册失败" + errorCode;
		}
	}

	// 收到透传消息回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Null or empty custom content leaves the message unhandled.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// isNull is true for a missing key as well as for a JSON null, so either one skips
				// all routing.
				if (!obj.isNull("method")) {
					if (obj.getString("method").equals("message")) {
						// The refresh broadcast goes out for every chat message, but the
						// notification is posted only when MsgSendUI is not the top activity.
						context.sendBroadcast(new Intent(
								"com.caldevo.mi.action.msg.refresh"));
						if (TopActivityChecker.isTopActivity(context,
								"com.caldevo.mi.msg.MsgSendUI") == false) {
							// Math.random() lies in [0, 1), so the id falls in 1000 to 1999; a
							// draw of 0.4567 gives 1456. It serves as both request code and
							// notification id, so two messages drawing the same number share one
							// notification.
							int number = (int) (Math.random() * 1000 + 1000);
							Intent intent = new Intent(context,
									MsgSendUI.class);
							// getString throws if secretary_id, nickname or desc is missing, which
							// jumps to the catch before any notification is posted.
							intent.putExtra("secretary_id",
									obj.getString("secretary_id"));
							intent.putExtra("secretary_name",
									obj.getString("nickname"));
							intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
							// FLAG_UPDATE_CURRENT lets a later message with the same request code
							// replace the extras; FLAG_IMMUTABLE makes the pending intent
							// unchangeable.
							PendingIntent pendingIntent = PendingIntent
									.getActivity(context, number, intent,
											PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							// setDefaults(-1) turns on every default sound, vibration and light;
							// getNotification is the deprecated form of build.
							Notification n = new Notification.Builder(context)
									.setContentTitle(message.getTitle())
									.setContentText(
											obj.getString("nickname") + "："
													+ obj.getString("desc"))
									.setWhen(System.currentTimeMillis())
									.setTicker(
											obj.getString("nickname") + "："
													+ obj.getString("desc"))
									.setSmallIcon(R.drawable.ic_launcher)
									.setContentIntent(pendingIntent)
									.setAutoCancel(true).setDefaults(-1)
									.getNotification();
							NotificationManager notificationManager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							notificationManager.notify(number, n);
							// The newest id is kept as a single string, and it also joins the id
							// array that ArrayPrefs stores under the same name.
							UserDataStore.putString2(context,
									"closethismsg", number + "");
							// Read-modify-write on the shared set: empty it, refill it from the
							// stored array, add the new id and save it. Ids therefore accumulate
							// across messages, and a repeated id is kept only once.
							closeIds.clear();
							if (ArrayPrefs.getArray(context,
									"closethismsg") != null) {
								for (String s : ArrayPrefs.getArray(context,
										"closethismsg")) {
									closeIds.add(s);
								}
							}
							closeIds.add(number + "");
							ArrayPrefs.putArray(context,
									"closethismsg", closeIds);
							// Marks that a chat message arrived while its screen was not on top.
							UserDataStore.putString2(context,
									"hasnewmsg", "y");
						}
					} else if (obj.getString("method").equals("recommendnavi")) {
						obj.toString();
						String hasMain = "y";
						// When the driving screen is not on top, the notification opens
						// FragmentReport; otherwise it opens NewsReport. Both paths record the id
						// under "closeCommendMsg", set the new-report flag and send the help
						// refresh.
						if (TopActivityChecker.isTopActivity(
								context, "com.caldevo.edrive.EdriveMainUI") == false) {
							// Same 1000 to 1999 id scheme as the chat branch, stored under
							// closeCommendMsg instead.
							int number = (int) (Math.random() * 1000 + 1000);
							Intent intent = new Intent(context,
									FragmentReport.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PendingIntent pendingIntent = PendingIntent
									.getActivity(context, number, intent,
											PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							// Here the text and ticker are fixed strings; only the title comes
							// from the push message.
							Notification n = new Notification.Builder(context)
									.setContentTitle(message.getTitle())
									.setContentText("推荐来啦")
									.setWhen(System.currentTimeMillis())
									.setTicker("Follow蜜")
									.setSmallIcon(R.drawable.ic_launcher)
									.setContentIntent(pendingIntent)
									.setAutoCancel(true).setDefaults(-1)
									.getNotification();
							NotificationManager notificationManager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							notificationManager.notify(number, n);
							UserDataStore.putString2(context,
									"closeCommendMsg", number + "");
							// Same accumulate-and-save cycle as the chat branch, applied to the
							// closeCommendMsg array.
							closeIds.clear();
							if (ArrayPrefs.getArray(context,
									"closeCommendMsg") != null) {
								for (String s : ArrayPrefs.getArray(context,
										"closeCommendMsg")) {
									closeIds.add(s);
								}
							}
							closeIds.add(number + "");
							ArrayPrefs.putArray(context, "closeCommendMsg",
									closeIds);
							UserDataStore.putString2(context,
									"hasnewreport", hasMain);
							context.sendBroadcast(new Intent(
									"com.caldevo.mi.action.help.refresh"));
						} else {
							int number = (int) (Math.random() * 1000 + 1000);
							Intent intent = new Intent(context,
									NewsReport.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PendingIntent pendingIntent = PendingIntent
									.getActivity(context, number, intent,
											PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							Notification n = new Notification.Builder(context)
									.setContentTitle(message.getTitle())
									.setContentText("推荐来啦")
									.setWhen(System.currentTimeMillis())
									.setTicker("Follow蜜")
									.setSmallIcon(R.drawable.ic_launcher)
									.setContentIntent(pendingIntent)
									.setAutoCancel(true).setDefaults(-1)
									.getNotification();
							NotificationManager notificationManager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							notificationManager.notify(number, n);
							UserDataStore.putString2(context,
									"closeCommendMsg", number + "");
							closeIds.clear();
							if (ArrayPrefs.getArray(context,
									"closeCommendMsg") != null) {
								for (String s : ArrayPrefs.getArray(context,
										"closeCommendMsg")) {
									closeIds.add(s);
								}
							}
							closeIds.add(number + "");
							ArrayPrefs.putArray(context, "closeCommendMsg",
									closeIds);
							UserDataStore.putString2(context,
									"hasnewreport", hasMain);
							context.sendBroadcast(new Intent(
									"com.caldevo.mi.action.help.refresh"));
						}
					} else if (obj.getString("method").equals("naviga")) {
						obj.toString();
						// 打开服务.
						Intent naviga_startservice_intent = new Intent(context,
								GoGpsService.class);
						// Each extra reads element 0 of naviga_data again, so a missing or empty
						// array throws JSONException before the service starts. Prefixing "" turns
						// each value into text, so a number 31.2 becomes "31.2".
						naviga_startservice_intent.putExtra("task_id", "" + ((JSONObject) obj.getJSONArray("naviga_data").get(0)).get("task_id"));
						naviga_startservice_intent.putExtra("latY", "" + ((JSONObject) obj.getJSONArray("naviga_data").get(0)).get("latY"));
						naviga_startservice_intent.putExtra("title", "" + ((JSONObject) obj.getJSONArray("naviga_data").get(0)).get("title"));
						naviga_startservice_intent.putExtra("lngX", "" + ((JSONObject) obj.getJSONArray("naviga_data").get(0)).get("lngX"));
						context.startService(naviga_startservice_intent);
						String hasMain = "y";
						// The naviga id string is reset to empty, and the array is saved from
						// closeIds as it stands, neither cleared nor given a new id.
						UserDataStore.putString2(context,
								"closeNavigaMsg", "");
						ArrayPrefs.putArray(context, "closeNavigaMsg",
								closeIds);
						UserDataStore.putString2(context,
								"hasnewreport", hasMain);
						context.sendBroadcast(new Intent(
								"com.caldevo.mi.action.help.refresh"));
					}
				}
			} catch (JSONException e) {
				// A JSON error is printed and the rest of the branch is skipped; steps already
				// done, such as the chat refresh broadcast, stay done.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scratch set shared by all branches of onTextMessage: the notification branches clear it
	 * before use, while the naviga branch saves it as it is.
	 */
	Set<String> closeIds = new HashSet<String>();
}
