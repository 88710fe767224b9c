/*
 * Drives the splash, the login entry pager, the number-and-password log-in and the WXAPIFactory
 * route against the servers of StubServerRule. It checks which activity each step starts and what
 * UserDataStore holds afterwards. logIn is shared with MainUITest: it opens LoginNormalUI, fills
 * both fields and clicks, and leaves waiting for the server's reply to the caller. Server-side
 * refusals arrive later and are awaited with waitFor, while empty-field checks show their alert at
 * once.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import stubserver.AccountCommands;

/** The start and the log-in: splash, login entry, log in with number and password, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Resets ShadowAlertDialog's record first, so that an alert from an earlier logIn in the same
	 * test, as in refusedLogInsShowTheirAlerts, is not read as this one's. Returns right after the
	 * click without waiting for the server.
	 */
	static LoginNormalUI logIn(String mobile, String password) {
		ShadowAlertDialog.reset();
		LoginNormalUI ui = Robolectric.setupActivity(LoginNormalUI.class);
		ui.usernameEdit.setText(mobile);
		ui.passwordEdit.setText(password);
		ui.findViewById(R.id.btn_login).performClick();
		return ui;
	}

	@Test
	public void appSetsUpAndAutoLoginSplashOpensHome() {
		// TestMyApplication keeps the handler MyApplication installed; it must be CrashHandler's
		// singleton, which shows the application start really ran.
		assertSame(com.caldevo.mi.util.CrashHandler.getInstance(), TestMyApplication.installedHandler);
		// With auto-login stored as true, the splash must go straight to MainUI rather than to the
		// login entry that AppStart reaches.
		UserDataStore.putString2(app, "is_auto_login", "true");
		WelcomeUI splash = Robolectric.setupActivity(WelcomeUI.class);
		// Advances the main looper's clock by 2000 ms so the splash's delayed start runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void entryPagesDotsAndButtons() {
		// A mounted state lets LoginMainUI make its cache directory on external storage, which is
		// awaited below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginMainUI ui = Robolectric.setupActivity(LoginMainUI.class);
		assertEquals(ui.pageViews.size(), ui.dotContainer.getChildCount());
		((ViewPager) ui.findViewById(R.id.image_slide_page)).setCurrentItem(2);
		// After moving to page 2, only dot 2 has the focused drawable and dot 0, the first page's,
		// is back to normal; there is one dot per page.
		assertEquals(R.drawable.dot_focused, shadowOf(ui.dotContainer.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(ui.dotContainer.getChildAt(0).getBackground()).getCreatedFromResId());
		// Polled instead of asserted once, because the directory need not exist yet when setup
		// returns.
		waitFor(() -> new File(Environment.getExternalStorageDirectory(), "caldevo/mi/cache").isDirectory());

		ui.findViewById(R.id.btnRegiste).performClick();
		IntentForResult register = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(RegisterOrWXLoginUI.class.getName(), register.intent.getComponent().getClassName());
		// Both entry buttons start their screens for a result with request code 200; answering the
		// log-in's request with RESULT_OK makes the entry screen finish.
		assertEquals(200, register.requestCode);
		ui.findViewById(R.id.btnNormalLogin).performClick();
		IntentForResult login = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(LoginNormalUI.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(200, login.requestCode);
		shadowOf(ui).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void logInStoresTheMemberAndOpensHome() {
		// newMember returns the row map held in the server's store, so the very same object is
		// later found again by session key.
		Map<String, Object> member = AccountCommands.newMember(servers.server, Members.MOBILE, Members.PASSWORD, "小明");
		LoginNormalUI ui = logIn(Members.MOBILE, Members.PASSWORD);
		waitFor(ui::isFinishing);
		assertEquals(MainUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		// The session key saved on the device must lead back, on the server, to exactly the member
		// created above.
		assertSame(member, servers.server.store.memberBySession(UserDataStore.getString2(app, "sessionKey")));
		assertEquals(String.valueOf(member.get("member_id")), UserDataStore.getString2(app, "member_id"));
		assertEquals("小明", UserDataStore.getString2(app, "nickname"));
		assertEquals("true", UserDataStore.getString2(app, "is_auto_login"));
		// ismember is saved as 0 and the VoIP account as voip followed by the member id; member_id
		// 42, for example, gives voip42.
		assertEquals("0", UserDataStore.getString2(app, "ismember"));
		assertEquals("voip" + member.get("member_id"), UserDataStore.getString2(app, "voip_voip_account"));
	}

	@Test
	public void refusedLogInsShowTheirAlerts() {
		AccountCommands.newMember(servers.server, Members.MOBILE, Members.PASSWORD, "小明");
		logIn(Members.MOBILE, "wrong");
		// A wrong password and an unknown number are refused by the server, so their alerts come
		// later and are awaited.
		waitFor(() -> "密码错误".equals(alert()));
		logIn("13900000000", Members.PASSWORD);
		waitFor(() -> "账号不存在".equals(alert()));
		// A number of a single space is rejected like an empty one, and an empty password as well,
		// before any request; these alerts are read at once and the screen stays open.
		logIn(" ", "x");
		assertEquals("请输入手机号", alert());
		LoginNormalUI ui = logIn(Members.MOBILE, "");
		assertEquals("请输入密码", alert());
		assertFalse(ui.isFinishing());
		// No refused attempt left a session key behind.
		assertEquals("", UserDataStore.getString2(app, "sessionKey"));
	}

	@Test
	public void weChatLogInGoesToTheWeChatStandIn() {
		RegisterOrWXLoginUI choose = Robolectric.setupActivity(RegisterOrWXLoginUI.class);
		choose.findViewById(R.id.login_layout).performClick();
		// Until WXAPIFactory counts the app as installed, the choose screen's log-in row only
		// shows a toast and stays open.
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(choose.isFinishing());
		// Once installed, the log-in screen's button sends a SendAuth request, read back through
		// WXAPIFactory.getLastRequest, and the screen closes.
		WXAPIFactory.setWXAppInstalled(true);
		LoginNormalUI ui = Robolectric.setupActivity(LoginNormalUI.class);
		ui.findViewById(R.id.wx_login).performClick();
		assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.getLastRequest()).scope);
		assertTrue(ui.isFinishing());
	}
}
