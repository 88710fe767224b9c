/*
 * Tests MainUI once a member is logged in: Members.loggedIn and StubServerRule.device run before
 * each test. Icons are checked through the activity each click starts; the first icon also plays a
 * sound, vibrates and starts driving mode after 500 ms. Broadcasts sent on the application reach
 * the screen when idle runs the looper. home builds MainUI from the intent a real log-in started,
 * so the first-run popup depends on which member logged in.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.caldevo.edrive.EdriveMainUI;
import com.caldevo.mi.me.SettingsUI;
import com.caldevo.mi.msg.CarsNewsUI;
import com.caldevo.mi.msg.FragmentMsg;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AccountCommands;

/** The home screen after log-in: its member, its icons, the first-run popup, back to exit, its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainUITest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedIn() {
		Members.loggedIn(servers.server, app);
		StubServerRule.device();
	}

	/**
	 * Clicks the view with the given id and returns the class name of the activity it started;
	 * fails with a NullPointerException if nothing was started.
	 */
	private static String started(MainUI ui, int icon) {
		ui.findViewById(icon).performClick();
		return shadowOf(ui).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheMemberAndItsIconsOpenTheirScreens() {
		MainUI ui = Robolectric.setupActivity(MainUI.class);
		assertEquals("小明", ((TextView) ui.findViewById(R.id.nickname)).getText().toString());
		assertEquals(FragmentMsg.class.getName(), started(ui, R.id.imagesecond));
		assertEquals(LeadMiTabActivity.class.getName(), started(ui, R.id.imagethird));
		assertEquals(CarsNewsUI.class.getName(), started(ui, R.id.imageforth));
		assertEquals(MiShowTabActivity.class.getName(), started(ui, R.id.imagefifth));
		ui.findViewById(R.id.avatar_image).performClick();
		IntentForResult settings = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(SettingsUI.class.getName(), settings.intent.getComponent().getClassName());
		// Settings is started for a result with request code 201; the exit broadcast, delivered
		// once idle runs the looper, makes the home screen finish.
		assertEquals(201, settings.requestCode);
		app.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
		idle();
		assertTrue(ui.isFinishing());
	}

	@Test
	public void firstIconSoundsVibratesThenOpensDriving() {
		MainUI ui = Robolectric.setupActivity(MainUI.class);
		ui.findViewById(R.id.imagefirst).performClick();
		// MainUI.player is static, so it is read on the class; the click starts the sound and a
		// 100 then 1000 ms vibration pattern and disables the icon until the delayed start.
		assertTrue(MainUI.player.isPlaying());
		assertArrayEquals(new long[] { 100, 1000 }, shadowOf(ui.vibrator).getPattern());
		assertFalse(ui.firstIcon.isEnabled());
		// After 500 ms of looper time the delayed start of EdriveMainUI has run and the icon is
		// enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(EdriveMainUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ui.firstIcon.isEnabled());
	}

	/** Logs in on the log-in screen and opens the home screen it starts. */
	private static MainUI home(String mobile) {
		// The member must already exist on the server; MainUI is built from the very intent
		// LoginNormalUI started.
		LoginNormalUI login = LoginTest.logIn(mobile, Members.PASSWORD);
		StubServerRule.waitFor(login::isFinishing);
		return Robolectric.buildActivity(MainUI.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	// A new member's log-in starts the first-run guide, which leads into driving mode's guide step.
	@Test
	public void aNewMembersFirstRunPopupShowsUntilItsStartButton() {
		// The member from loggedIn logs in again and gets no popup on window focus, whereas a
		// newly created member does.
		MainUI returning = home(Members.MOBILE);
		returning.onWindowFocusChanged(true);
		assertFalse(returning.popupWindow.isShowing());

		AccountCommands.newMember(servers.server, "13900000000", Members.PASSWORD, "小红");
		MainUI ui = home("13900000000");
		ui.onWindowFocusChanged(true);
		assertTrue(ui.popupWindow.isShowing());
		// The one.drive broadcast hides the popup; focus brings it back, and its start button
		// hides it for good and plays the sound, so later focus changes leave it closed.
		app.sendBroadcast(new Intent("com.caldevo.mi.action.one.drive"));
		idle();
		assertFalse(ui.popupWindow.isShowing());
		ui.onWindowFocusChanged(true);
		ui.popupStartView.performClick();
		assertFalse(ui.popupWindow.isShowing());
		assertTrue(MainUI.player.isPlaying());
		ui.onWindowFocusChanged(true);
		assertFalse(ui.popupWindow.isShowing());

		// The start button leads to driving mode like the first icon. When EdriveMainUI gets focus
		// it sends one.drive itself, so two such broadcasts are counted: the test's own and
		// EdriveMainUI's.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent drive = shadowOf(ui).getNextStartedActivity();
		assertEquals(EdriveMainUI.class.getName(), drive.getComponent().getClassName());
		Robolectric.buildActivity(EdriveMainUI.class, drive).setup().get().onWindowFocusChanged(true);
		assertEquals(2, shadowOf(app).getBroadcastIntents().stream()
				.filter(sent -> "com.caldevo.mi.action.one.drive".equals(sent.getAction())).count());
	}

	@Test
	public void backTwiceExitsAndBroadcastsReachTheHome() {
		MainUI ui = Robolectric.setupActivity(MainUI.class);
		// The home screen relays a disreport broadcast as mainui.refresh, which is looked for
		// among all broadcasts the application has sent.
		app.sendBroadcast(new Intent("com.caldevo.mi.action.disreport"));
		idle();
		boolean relayed = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			relayed |= "com.caldevo.mi.action.mainui.refresh".equals(sent.getAction());
		}
		assertTrue(relayed);

		// The first back press only shows a toast and keeps the screen; a second press finishes
		// it, which is awaited since it need not happen at once.
		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(ui.isFinishing());
		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StubServerRule.waitFor(ui::isFinishing);
	}
}
