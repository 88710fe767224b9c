/*
 * Robolectric tests for registering with a phone number against the stub server. The full path
 * sends an SMS code, enters the code the server recorded and fills in nickname, password, car and
 * a cropped avatar. It ends on MainUI with the member stored on the server and in UserDataStore.
 * Other tests cover the refusals for a malformed number, a number already taken and a wrong code,
 * and the license page. click() presses a view and waits for either a started screen or an alert,
 * returning null for an alert, and sendCode builds the first step on it.
 */
package com.caldevo.mi.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.caldevo.mi.MainUI;
import com.caldevo.mi.R;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.galnevo.crop.CropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubserver.AccountCommands;

/** Registering with a phone number: SMS code, code check, nickname/password/car, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/** Clicks id on ui and waits for the screen it opens, or an alert (then null). */
	private static IntentForResult click(Activity ui, int id) {
		// Resetting first keeps an alert left by an earlier click from ending the wait at once.
		ShadowAlertDialog.reset();
		ui.findViewById(id).performClick();
		// A one-element array lets the lambda hand back the started intent, because a lambda can
		// only capture effectively final locals.
		IntentForResult[] started = new IntentForResult[1];
		// The assignment inside the condition records the intent while it is checked, so a started
		// screen is not popped and then lost.
		waitFor(() -> (started[0] = shadowOf(ui).getNextStartedActivityForResult()) != null || alert() != null);
		return started[0];
	}

	private IntentForResult sendCode(String mobile) {
		RegisterGetValidCodeUI ui = Robolectric.setupActivity(RegisterGetValidCodeUI.class);
		ui.phoneInput.setText(mobile);
		return click(ui, R.id.register_sendcode);
	}

	@Test
	public void threeStepsCreateTheAccountAndLogIn() throws IOException {
		IntentForResult input = sendCode(Members.MOBILE);
		assertEquals(RegisterInputCodeUI.class.getName(), input.intent.getComponent().getClassName());
		// The code-entry screen is started for result with request code 200.
		assertEquals(200, input.requestCode);

		RegisterInputCodeUI code = Robolectric.buildActivity(RegisterInputCodeUI.class, input.intent).setup().get();
		// Resend stays disabled until 30 seconds of main-looper time have passed.
		assertFalse(code.resendButton.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(code.resendButton.isEnabled());
		// servers.sentCode() supplies the code the app asked the server to send by SMS.
		code.codeInput.setText(servers.sentCode());
		IntentForResult setPwd = click(code, R.id.register_sendcode);
		assertEquals(RegisterSetPwdUI.class.getName(), setPwd.intent.getComponent().getClassName());

		StubServerRule.device();
		RegisterSetPwdUI form = Robolectric.buildActivity(RegisterSetPwdUI.class, setPwd.intent).setup().get();
		form.findViewById(R.id.register_car_select).performClick();
		IntentForResult car = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(CarSelectUI.class.getName(), car.intent.getComponent().getClassName());
		// The car picker's answer is given as the car_brand and car_series extras, as
		// CarSelectTest checks that screen returns them.
		shadowOf(form).receiveResult(car.intent, Activity.RESULT_OK,
				new Intent().putExtra("car_brand", "大众").putExtra("car_series", "帕萨特"));
		// A picked and cropped avatar is shown and goes with the registration.
		form.imagePicker.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		File photo = new File(app.getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A real 40x30 PNG is written so the picked URI points to a decodable image.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Picking the photo starts the crop screen, and its result intent is passed back to the
		// form.
		IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
		CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
		cropper.findViewById(R.id.crop_ok).performClick();
		shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// The avatar view no longer shows the default head_icon.
		assertNotEquals(R.drawable.head_icon, shadowOf(form.avatar.getDrawable()).getCreatedFromResId());
		form.nicknameInput.setText("小红");
		form.passwordInput.setText("abc123");
		form.findViewById(R.id.register_sure).performClick();
		// Registration is asynchronous, and the form finishes once it is done.
		waitFor(form::isFinishing);

		assertEquals(MainUI.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> member = servers.server.store.memberByMobile(Members.MOBILE);
		assertEquals("abc123", member.get("password"));
		// car_info joins brand and series with no separator.
		assertEquals("大众帕萨特", member.get("car_info"));
		assertEquals(String.valueOf(member.get("member_id")), UserDataStore.getString2(app, "member_id"));
		assertEquals("小红", UserDataStore.getString2(app, "nickname"));
		assertEquals("大众帕萨特", UserDataStore.getString2(app, "car_info"));
		assertEquals(member.get("avatar"), UserDataStore.getString2(app, "avatar"));
		// The avatar picture bytes were uploaded.
		assertTrue(((byte[]) servers.server.store.table("avatars").get(0).get("picture")).length > 0);
	}

	@Test
	public void malformedNumberTakenNumberAndWrongCodeAreRefused() {
		RegisterGetValidCodeUI first = Robolectric.setupActivity(RegisterGetValidCodeUI.class);
		// Five digits are refused locally with a toast, and no screen is started.
		first.phoneInput.setText("12345");
		first.findViewById(R.id.register_sendcode).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivityForResult());

		// An existing member with this number makes it taken.
		AccountCommands.newMember(servers.server, Members.MOBILE, Members.PASSWORD, "小明");
		sendCode(Members.MOBILE);
		assertEquals("手机号码已被使用，请使用手机登录，忘记密码可找回，继续注册请更换手机号码", alert());

		IntentForResult input = sendCode("13900000000");
		RegisterInputCodeUI code = Robolectric.buildActivity(RegisterInputCodeUI.class, input.intent).setup().get();
		// Prefixing x makes the entered code wrong.
		code.codeInput.setText("x" + servers.sentCode());
		click(code, R.id.register_sendcode);
		assertEquals("验证码错误", alert());
	}

	@Test
	public void licensePageOpensFromTheFirstStep() {
		RegisterGetValidCodeUI ui = Robolectric.setupActivity(RegisterGetValidCodeUI.class);
		ui.findViewById(R.id.register_license).performClick();
		assertEquals(LicenseUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		LicenseUI license = Robolectric.setupActivity(LicenseUI.class);
		// The license screen loads its page from this URL in the WebView.
		assertEquals("http://img.example/user.html",
				shadowOf((WebView) license.findViewById(R.id.user_webview)).getLastLoadedUrl());
	}
}
