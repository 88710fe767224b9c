/*
 * Drives push payloads through XGPushManager and checks what the app's receivers do with them:
 * which notifications get posted, which flags are written, and which service or screen starts.
 * push() delivers each payload and then idles, so every effect is in place before the test reads
 * it. notified() reads posted notifications back as the intents they would open. The navigation
 * case goes two steps further: the captured service intent is run by hand, and the service then
 * starts the route screen.
 */
package com.caldevo.mi.push;

import static org.junit.Assert.assertEquals;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.caldevo.edrive.nav.RouteForPushUI;
import com.caldevo.mi.report.FragmentReport;
import com.caldevo.mi.services.GoGpsService;
import com.caldevo.mi.util.ArrayPrefs;
import com.caldevo.mi.util.UserDataStore;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Pushes turned into notifications, flags and the navigation service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Delivers customContent as a text push and then idles, so receiver work is finished before
	 * any assertion.
	 */
	private void push(String customContent) {
		XGPushManager.pushTextMessage(app, "车秘书", "", customContent);
		idle();
	}

	/**
	 * Recovers the intent each posted notification would launch from its content PendingIntent.
	 * The result is a set, so equal intents count once.
	 */
	private Set<Intent> notified() {
		Set<Intent> intents = new HashSet<>();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			intents.add(shadowOf(n.contentIntent).getSavedIntent());
		}
		return intents;
	}

	@Test
	public void eachMessageNotificationOpensItsOwnSecretary() {
		// The two pushes differ only in secretary_id, nickname and desc, so both ids surviving
		// below shows neither notification replaced the other.
		push("{\"method\":\"message\",\"secretary_id\":\"5\",\"nickname\":\"小美\",\"desc\":\"你好\"}");
		push("{\"method\":\"message\",\"secretary_id\":\"6\",\"nickname\":\"小丽\",\"desc\":\"在吗\"}");
		Set<String> secretaries = new HashSet<>();
		for (Intent intent : notified()) {
			secretaries.add(intent.getStringExtra("secretary_id"));
		}
		assertEquals(Set.of("5", "6"), secretaries);
		// The closethismsg array gets one entry per message push, two here.
		assertEquals(2, ArrayPrefs.getArray(app, "closethismsg").size());
		assertEquals("y", UserDataStore.getString2(app, "hasnewmsg"));
	}

	@Test
	public void recommendationNotifiesTheHelpRecords() {
		push("{\"method\":\"recommendnavi\"}");
		// A single recommendation push is expected to post exactly one notification, so the first
		// intent is the only one.
		Intent open = notified().iterator().next();
		assertEquals(FragmentReport.class.getName(), open.getComponent().getClassName());
		assertEquals(1, ArrayPrefs.getList(app, "closeCommendMsg").size());
		assertEquals("y", UserDataStore.getString2(app, "hasnewreport"));
	}

	@Test
	public void navigationPushOpensTheRoute() {
		push("{\"method\":\"naviga\",\"naviga_data\":[{\"task_id\":3,\"latY\":\"22.54\",\"title\":\"公司\",\"lngX\":\"113.95\"}]}");
		// A naviga push starts GoGpsService instead of posting a notification. The numeric task_id
		// 3 arrives as the string extra "3".
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GoGpsService.class.getName(), service.getComponent().getClassName());
		assertEquals("3", service.getStringExtra("task_id"));
		// Robolectric records the started service but does not run it, so the test builds it with
		// the captured intent and starts it. Its latY, lngX and title come back as the route's
		// elat, elon and ename.
		Robolectric.buildService(GoGpsService.class, service).create().startCommand(0, 1);
		Intent route = shadowOf(app).getNextStartedActivity();
		assertEquals(RouteForPushUI.class.getName(), route.getComponent().getClassName());
		assertEquals("22.54", route.getStringExtra("elat"));
		assertEquals("113.95", route.getStringExtra("elon"));
		assertEquals("公司", route.getStringExtra("ename"));
	}
}
