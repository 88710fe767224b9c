/*
 * Walks the VoIP call flow across screens. Log-in registers with ECDevice, CallToUI lists the
 * member's online pilots and sends a call task to the server, CallWaitUI counts the task down and
 * cancels or resets it, and CallInUI answers or ends a call simulated through ECDevice.
 * memberWithPilots runs first: it writes the session key, member id and city into the userdata
 * preferences and adds three pilots, two of them online. Robolectric only records started
 * activities, so each next screen is built from the intent the previous one started, found by
 * started. State passes between screens through the task_id and task_time preferences and the
 * server's call_tasks table, which onlyTask requires to hold exactly one row.
 */
package com.caldevo.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.caldevo.mi.LoginNormalUI;
import com.caldevo.mi.MainUI;
import com.caldevo.mi.R;
import com.caldevo.mi.me.SettingsUI;
import com.caldevo.mi.testing.StubServerRule;
import com.synelix.sdk.ECDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountCommands;
import stubserver.SecretaryCommands;

/** VoIP log-in, asking secretaries to call, the wait, the call. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private Context app;
	private Map<String, Object> member;
	/**
	 * Ids of the two online pilots; the offline pilot's id is not kept.
	 */
	private int mei, li;

	@Before
	public void memberWithPilots() {
		app = RuntimeEnvironment.getApplication();
		member = AccountCommands.newMember(servers.server, "13800000007", "pw7", "Ann");
		// member_id is read as an Integer; any other number type would fail the cast.
		int id = (Integer) member.get("member_id");
		// What log-in stores (LoginNormalLoginCallback) and MainUI's city.
		put("sessionKey", servers.server.store.openSession(id));
		put("member_id", String.valueOf(id));
		put("gocity", "深圳");
		// Insertion order is the grid order. With the third pilot offline, the grid holds mei at 0
		// and li at 1, which the choose calls below rely on.
		mei = pilot("小美", 1);
		li = pilot("小丽", 1);
		pilot("小芳", 0);
	}

	// The screen log-in opens (a BaseActivity) logs in to VoIP with the account log-in stored;
	// log-out releases it.
	@Test
	public void voipLogsInWhenAScreenStartsAndIsReleasedOnLogout() {
		logIn();
		assertTrue(ECDevice.isConnected());
		assertEquals("voip_reg_succ", get("voiplock"));

		SettingsUI settings = Robolectric.buildActivity(SettingsUI.class).setup().get();
		settings.findViewById(R.id.main_me_zxdl).performClick();
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE); // 确定
		StubServerRule.waitFor(() -> !ECDevice.isInitialized());
		assertFalse(ECDevice.isConnected());
	}

	// Only online secretaries are offered; the chosen one is notified and the wait starts.
	@Test
	public void theChosenSecretaryIsNotifiedAndTheWaitStarts() {
		CallToUI ui = Robolectric.buildActivity(CallToUI.class).setup().get();
		GridView grid = secretaries(ui);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is li; the banner counts the choices made.
		choose(grid, 1);
		assertEquals("通知 1 个", text(ui, R.id.banner_call_del));
		// This tap sends the task; the screen finishing marks that the send went through.
		ui.findViewById(R.id.secretary_list_refresh).performClick();
		StubServerRule.waitFor(ui::isFinishing);

		assertEquals(Arrays.asList(li), onlyTask().get("secretary_ids"));
		assertEquals(String.valueOf(onlyTask().get("id")), get("task_id"));
		// 120 s is the wait's length: the countdown test reads 01:5x after one second, and the
		// reset test lets 121 s pass.
		assertEquals("120", get("task_time"));
		started(CallWaitUI.class);
	}

	// A choice left from a longer list and a failed send must not break or double the next send.
	@Test
	public void resendingAfterAFailureSendsTheChoiceOnce() throws Exception {
		// A third online pilot makes the first list three long, so position 2 exists there. She
		// goes offline before the second screen, leaving that choice pointing past its two items.
		int hong = pilot("小红", 1);
		CallToUI first = Robolectric.buildActivity(CallToUI.class).setup().get();
		choose(secretaries(first), 2);
		first.finish();
		SecretaryCommands.secretary(servers.server, hong).put("is_online", 0);

		CallToUI ui = Robolectric.buildActivity(CallToUI.class).setup().get();
		GridView grid = secretaries(ui);
		choose(grid, 0);
		// The first send then fails. The banner returning to its idle text and the failure toast
		// show the screen is ready to send again.
		servers.unreachable();
		ui.findViewById(R.id.secretary_list_refresh).performClick();
		StubServerRule.waitFor(() -> "开始通知".equals(text(ui, R.id.banner_call_del)));
		assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

		choose(grid, 1);
		// Two chosen: the choice at 0, made before the failure, still counts.
		assertEquals("通知 2 个", text(ui, R.id.banner_call_del));
		servers.reachable();
		ui.findViewById(R.id.secretary_list_refresh).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		// onlyTask requires one row, so the failed send made no task and the retry made just one,
		// with mei and li in grid order and nothing from the leftover choice.
		assertEquals(Arrays.asList(mei, li), onlyTask().get("secretary_ids"));
	}

	@Test
	public void anExpiredSessionLeadsToTheLogin() {
		// A session key the server does not know; the screen must show the expiry alert, and its
		// button must lead to the login.
		put("sessionKey", "stale");
		CallToUI ui = Robolectric.buildActivity(CallToUI.class).setup().get();
		waitForMessage("会话已过期，请重新登录");
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE); // 确定
		started(LoginNormalUI.class);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void withNoPilotOnlineTheMemberIsToldSo() {
		// With only the offline pilot left, no secretary is offered and the alert appears as soon
		// as the screen loads.
		SecretaryCommands.secretary(servers.server, mei).put("is_online", 0);
		SecretaryCommands.secretary(servers.server, li).put("is_online", 0);
		Robolectric.buildActivity(CallToUI.class).setup();
		waitForMessage("没有获取到小蜜信息，使用驾驶模式的导航吧");
	}

	// The countdown, the 30 s lock on giving up, "keep waiting" and cancel.
	@Test
	public void theWaitCountsDownAndGivingUpCancelsTheTask() {
		CallWaitUI wait = waitScreen();
		View hangUp = wait.findViewById(R.id.callwait_hangup_layout);
		// idleFor advances the looper clock, so one second has passed: 120 s shows as 01:59, and
		// the give-up lock shows a two-digit count in the twenties.
		idleFor(Duration.ofSeconds(1));
		assertTrue(text(wait, R.id.callwaitlayout_num).matches("剩余连线时间\n01:5\\d"));
		assertTrue(text(wait, R.id.banner_call_del).matches("取消  \\(2\\ds\\)"));
		// Hang-up during the lock must open no new dialog, so the latest dialog stays the same
		// object.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		hangUp.performClick();
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

		// After 30 more seconds the lock is over and the tip text changes.
		idleFor(Duration.ofSeconds(30));
		assertEquals("蜜书们有点忙碌\n现在为你通知官方首席蜜书", text(wait, R.id.callwaitlayout_tip));
		hangUp.performClick();
		assertEquals("可能大家都在忙，要不要再等一下啊~？", StubServerRule.alert());
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE); // 再等等
		assertFalse(wait.isFinishing());

		hangUp.performClick();
		StubServerRule.press(DialogInterface.BUTTON_POSITIVE); // 不等了
		StubServerRule.waitFor(wait::isFinishing);
		assertEquals("cancelled", onlyTask().get("status"));
		// get returns an empty string for a missing key too, so this also passes if task_id was
		// removed rather than cleared.
		assertEquals("", get("task_id"));
	}

	@Test
	public void anUnansweredTaskIsResetWhenItsTimeRunsOut() {
		CallWaitUI wait = waitScreen();
		// One second past task_time's 120. The reset happens on the server, so the task's status
		// is polled.
		idleFor(Duration.ofSeconds(121));
		StubServerRule.waitFor(() -> "reset".equals(onlyTask().get("status")));
		assertEquals("蜜书们都在忙哦！请稍后再试试吧~", ShadowToast.getTextOfLatestToast());
		assertTrue(wait.isFinishing());
		assertEquals("", get("task_id"));
	}

	// The secretary calls back, the member answers, the secretary hangs up.
	@Test
	public void aSecretaryCallsBackAndTheAnsweredCallEndsTheWait() {
		CallWaitUI wait = waitScreen();
		// The member logs in after the wait screen is up, so the VoIP connection is made while the
		// task waits.
		logIn();
		// The third argument carries the caller's name before the @, which the call screen is
		// expected to show alone.
		assertTrue(ECDevice.simulateIncomingCall("c1", "13900000031", "小美@http://img.example/mei.png"));
		ActivityController<CallInUI> call = incoming();
		assertEquals("小美", text(call.get(), R.id.callin_caller));

		call.get().findViewById(R.id.callin_accept).performClick();
		idle();
		assertEquals(ECDevice.ECallState.ECallAnswered, ECDevice.getCallState("c1"));
		assertEquals(View.VISIBLE, call.get().findViewById(R.id.callin_timer).getVisibility());
		assertEquals(View.VISIBLE, call.get().findViewById(R.id.callin_hangup).getVisibility());
		// A second after answering, the wait screen closes and the task id is cleared.
		idleFor(Duration.ofSeconds(1));
		assertTrue(wait.isFinishing());
		assertEquals("", get("task_id"));

		ECDevice.simulateCallEvent("c1", ECDevice.ECallState.ECallReleased);
		idle();
		assertEquals("通话结束", text(call.get(), R.id.callin_status));
		assertTrue(call.get().isFinishing());
		// Only after destroy is the latest wake lock expected to be released.
		call.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void rejectingOrPressingBackTwiceEndsTheCall() {
		logIn();
		ECDevice.simulateIncomingCall("c2", "13900000032", "小丽");
		CallInUI call = incoming().get();
		// Rejecting removes the call from ECDevice, which then reports no state for it.
		call.findViewById(R.id.callin_reject).performClick();
		assertNull(ECDevice.getCallState("c2"));
		assertTrue(call.isFinishing());

		ECDevice.simulateIncomingCall("c3", "13900000032", "小丽");
		CallInUI again = incoming().get();
		// The first back press only warns; the second ends both the call and the screen.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击将结束通话", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(ECDevice.getCallState("c3"));
		assertTrue(again.isFinishing());
	}

	// In customer-service mode the official secretary is shown and asked to call.
	@Test
	public void customerServiceAsksTheOfficialSecretary() {
		// fix_setup set to 1 switches CallToUI to customer service: it shows the
		// custom_secretaries row and sends the task to its id, 40.
		put("fix_setup", "1");
		Map<String, Object> official = new HashMap<>();
		official.put("id", 40);
		official.put("nickname", "官方蜜书");
		servers.server.store.table("custom_secretaries").add(official);
		CallToUI ui = Robolectric.buildActivity(CallToUI.class).setup().get();
		StubServerRule.waitFor(() -> "官方蜜书".equals(text(ui, R.id.callto_status)));
		assertEquals(View.VISIBLE, ui.findViewById(R.id.callto_loading).getVisibility());
		ui.findViewById(R.id.callto_refresh_bg).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		assertEquals(Arrays.asList(40), onlyTask().get("secretary_ids"));
	}

	/** Asks all online secretaries (none chosen) and opens the wait screen CallToUI starts. */
	private CallWaitUI waitScreen() {
		// Waits for the grid to be filled before the send tap, and for CallToUI to finish before
		// taking the intent it started.
		CallToUI ui = Robolectric.buildActivity(CallToUI.class).setup().get();
		secretaries(ui);
		ui.findViewById(R.id.secretary_list_refresh).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		return Robolectric.buildActivity(CallWaitUI.class, started(CallWaitUI.class)).setup().get();
	}

	private ActivityController<CallInUI> incoming() {
		// Expects CallInUI to have been started already, as after simulateIncomingCall.
		return Robolectric.buildActivity(CallInUI.class, started(CallInUI.class)).setup();
	}

	private static GridView secretaries(Activity ui) {
		GridView grid = ui.findViewById(R.id.secretary_pilot_list);
		StubServerRule.waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	/** Taps the avatar of the secretary at position, as the grid shows it. */
	private static void choose(GridView grid, int position) {
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.image).performClick();
	}

	/** The latest start of the given screen; fails when there is none. */
	private static Intent started(Class<? extends Activity> screen) {
		Intent intent;
		// Consumes the application's queue of started activities until one names the screen.
		// Intents skipped on the way, or without a component, are gone for later calls.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		throw new AssertionError(screen.getSimpleName() + " was not started");
	}

	private Map<String, Object> onlyTask() {
		List<Map<String, Object>> tasks = servers.server.store.table("call_tasks");
		// Asserting one row makes every caller also check that no task was doubled.
		assertEquals(1, tasks.size());
		return tasks.get(0);
	}

	/** A secretary the member has as a pilot (SecretaryCommands' tables), online or not. */
	private int pilot(String nickname, int online) {
		Map<String, Object> secretary = SecretaryCommands.newSecretary(servers.server, nickname);
		// is_online is an int, 1 or 0, as the tests toggle it. The pilots row only links member
		// and secretary and has no id of its own.
		secretary.put("is_online", online);
		Map<String, Object> pilot = new HashMap<>();
		pilot.put("member_id", member.get("member_id"));
		pilot.put("secretary_id", secretary.get("id"));
		servers.server.store.table("pilots").add(pilot);
		return (Integer) secretary.get("id");
	}

	/** Logs the member in on the log-in screen and opens the screen it leads to. */
	private void logIn() {
		LoginNormalUI login = Robolectric.buildActivity(LoginNormalUI.class).setup().get();
		((EditText) login.findViewById(R.id.edt_username)).setText("13800000007");
		((EditText) login.findViewById(R.id.edt_pwd)).setText("pw7");
		login.findViewById(R.id.btn_login).performClick();
		StubServerRule.waitFor(login::isFinishing);
		// MainUI is built from the intent log-in started, since Robolectric does not open it.
		Robolectric.buildActivity(MainUI.class, started(MainUI.class)).setup();
	}

	private static void idleFor(Duration time) {
		// Runs everything due on the main looper within the time, advancing its clock instead of
		// waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void waitForMessage(String expected) {
		StubServerRule.waitFor(() -> expected.equals(StubServerRule.alert()));
	}

	private void put(String key, String value) {
		// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the value is stored before the
		// next screen is set up.
		app.getSharedPreferences("userdata", 0).edit().putString(key, value).commit();
	}

	private String get(String key) {
		// A missing key reads as an empty string.
		return app.getSharedPreferences("userdata", 0).getString(key, "");
	}
}
