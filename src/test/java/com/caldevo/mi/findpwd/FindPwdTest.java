/*
 * Walks the two find-password screens against the stub servers. FindPwdUI takes a number and
 * starts FindPwdInputCodeUI for a result with code 200. That screen sends the code the server
 * issued together with a new password. Refusals from the server are awaited as alerts, while empty
 * fields are refused on the device without sending anything.
 */
package com.caldevo.mi.findpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caldevo.mi.R;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** Find password: an SMS code for a member's number, then the code and a new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	/**
	 * Submits the number and waits until either the next step has started or an alert shows;
	 * returns the started request, or null after an alert. Peeking leaves the request queued for
	 * later reads.
	 */
	private IntentForResult requestCode(FindPwdUI ui, String mobile) {
		ShadowAlertDialog.reset();
		ui.phoneNumberInput.setText(mobile);
		ui.findViewById(R.id.btn_next).performClick();
		// A one-element array lets the lambda keep the request it peeked.
		IntentForResult[] started = new IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(ui).peekNextStartedActivityForResult()) != null
				|| alert() != null);
		return started[0];
	}

	@Test
	public void codeThenNewPasswordClosesBothSteps() {
		Map<String, Object> member = Members.loggedIn(servers.server, RuntimeEnvironment.getApplication());
		FindPwdUI ui = Robolectric.setupActivity(FindPwdUI.class);
		IntentForResult next = requestCode(ui, Members.MOBILE);
		assertEquals(FindPwdInputCodeUI.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(200, next.requestCode);
		assertEquals(Members.MOBILE, next.intent.getStringExtra("phonenumber"));

		FindPwdInputCodeUI input = Robolectric.buildActivity(FindPwdInputCodeUI.class, next.intent).setup().get();
		// servers.sentCode gives the code the server issued for this number.
		input.codeInput.setText(servers.sentCode());
		input.passwordInput.setText("newpass");
		input.findViewById(R.id.btn_ok).performClick();
		waitFor(input::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
		// member is the server's own row, so the new password shows up on it directly.
		assertEquals("newpass", member.get("password"));

		// Reporting RESULT_OK back to the first screen finishes it too.
		shadowOf(ui).receiveResult(next.intent, Activity.RESULT_OK, null);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void unknownNumberAndWrongCodeAreRefused() {
		Members.loggedIn(servers.server, RuntimeEnvironment.getApplication());
		FindPwdUI ui = Robolectric.setupActivity(FindPwdUI.class);
		// An unknown number is refused with an alert, so requestCode returns null here.
		requestCode(ui, "13900000000");
		assertEquals("手机号不存在", alert());

		IntentForResult next = requestCode(ui, Members.MOBILE);
		FindPwdInputCodeUI input = Robolectric.buildActivity(FindPwdInputCodeUI.class, next.intent).setup().get();
		// Prefixing x makes the code wrong; the server refuses it and the stored password stays as
		// it was.
		input.codeInput.setText("x" + servers.sentCode());
		input.passwordInput.setText("newpass");
		input.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> "验证码错误".equals(alert()));
		assertEquals(Members.PASSWORD, servers.server.store.memberByMobile(Members.MOBILE).get("password"));
	}

	@Test
	public void emptyFieldsSendNothing() {
		FindPwdUI ui = Robolectric.setupActivity(FindPwdUI.class);
		ui.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入手机号", alert());
		FindPwdInputCodeUI input = Robolectric.buildActivity(FindPwdInputCodeUI.class,
				new Intent().putExtra("phonenumber", Members.MOBILE)).setup().get();
		input.codeInput.setText("123456");
		input.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入新密码", alert());
		// The sms_codes table staying empty shows that the first screen sent no request.
		assertTrue(servers.server.store.table("sms_codes").isEmpty());
	}
}
