/*
 * Covers SettingsUI and the screens it and MeUI open, each driven against the stub servers with a
 * member logged in before every test. Helpers read and write UserDataStore, build activities with
 * a default explicit intent, and assert on the next start-for-result. Each sub-screen is started
 * from the intent its parent sent, and where the parent refreshes on a result the test feeds that
 * result back by hand. Assertions check both the server's copy of the member, which is the map the
 * store holds, and the values saved on the device.
 */
package com.caldevo.mi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.DeviceContent;
import com.caldevo.mi.LoginMainUI;
import com.caldevo.mi.R;
import com.caldevo.mi.VideoViewUI;
import com.caldevo.mi.mi.CitySelectUI;
import com.caldevo.mi.mi.WzInputUI;
import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.mi.register.CarSelectUI;
import com.caldevo.mi.report.FragmentReport;
import com.caldevo.mi.show.BlogPicViewUI;
import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.galnevo.crop.CropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.SecretaryCommands;

/** Settings, the profile edits, phone binding, top-up and the "my life" feed. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	/**
	 * Server-side row of the logged-in member; edits the app sends to the server appear on it.
	 */
	private Map<String, Object> member;

	@Before
	public void loggedIn() {
		StubServerRule.device();
		member = Members.loggedIn(servers.server, RuntimeEnvironment.getApplication());
		// car_info is stored as brand and series joined by an underscore, the same form
		// CarSelectUI's result produces later.
		put("car_info", "奥迪_A4");
	}

	private static void put(String key, String value) {
		UserDataStore.putString2(RuntimeEnvironment.getApplication(), key, value);
	}

	private static String get(String key) {
		return UserDataStore.getString2(RuntimeEnvironment.getApplication(), key);
	}

	private static String text(Activity ui, int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	/**
	 * A null intent means an explicit intent for type itself, enough for screens that need no
	 * extras.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
	}

	/**
	 * Pops the next start-for-result and fails unless it targets type with the given request code;
	 * returns it so the caller can start that screen with its intent.
	 */
	private static IntentForResult opened(Activity from, Class<?> type, int requestCode) {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		assertEquals(requestCode, next.requestCode);
		return next;
	}

	// What settings shows; sound switch, update check, about page and feedback.
	@Test
	public void settingsShowTheAccountAndLeadOn() {
		SettingsUI ui = start(SettingsUI.class, null);
		assertEquals(Members.MOBILE, text(ui, R.id.user_mobile_tv));
		assertEquals("小明", text(ui, R.id.main_me_nickname_tv));
		assertEquals("奥迪_A4", text(ui, R.id.main_me_car_info_tv));
		assertEquals("当前版本1.0", text(ui, R.id.settings_fh_version));
		assertEquals(View.VISIBLE, ui.findViewById(R.id.main_me_mobile_layout).getVisibility());

		// Clicking the switch stores sound_switch as false and confirms with a toast.
		ui.soundSwitch.performClick();
		assertEquals("false", get("sound_switch"));
		assertEquals("语音已关闭", ShadowToast.getTextOfLatestToast());

		// The update check replies only after the looper runs, hence idle before reading the
		// toast.
		ui.findViewById(R.id.main_me_check_update).performClick();
		idle();
		assertEquals("当前版本1.0已是最新版本", ShadowToast.getTextOfLatestToast());
		ui.findViewById(R.id.main_me_gywm).performClick();
		Intent about = shadowOf(ui).getNextStartedActivity();
		assertEquals("Version 1.0", text(start(AboutUI.class, about), R.id.versionText));
		ui.findViewById(R.id.main_me_yjfk).performClick();
		assertEquals(FragmentReport.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		ui.findViewById(R.id.main_me_iv_caricon).performClick();
		// The car icon opens WzInputUI for a result with code 201, like the other edit screens.
		opened(ui, WzInputUI.class, 201);
	}

	// A gallery picture is cropped (CropActivity) and uploaded as the new avatar.
	@Test
	public void avatarIsPickedCroppedAndUploaded() throws IOException {
		SettingsUI ui = start(SettingsUI.class, null);
		ui.avatarView.performClick();
		// The photo menu is a popup held by menuHelper; its pick button starts the gallery with
		// request code 5.
		ui.menuHelper.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(5, pick.requestCode);
		// A gallery entry that is gone is refused with a message.
		DeviceContent.install();
		// A content URI whose entry is not found is refused with a toast and starts no crop.
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		assertEquals("图片没找到", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ui).getNextStartedActivityForResult());
		// A real PNG written to the cache directory and passed as a file URI is accepted: the crop
		// screen opens with request code 7 and receives the file's path as filepath.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		IntentForResult crop = opened(ui, CropActivity.class, 7);
		assertEquals(photo.getPath(), crop.intent.getStringExtra("filepath"));

		// Confirming the crop returns RESULT_OK and an intent that is fed back to settings, which
		// then uploads the cropped image.
		CropActivity cropper = start(CropActivity.class, crop.intent);
		cropper.findViewById(R.id.crop_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		shadowOf(ui).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// The upload is done once the stored avatar turns into an http address; the server keeps
		// that address and non-empty picture bytes in its avatars table.
		StubServerRule.waitFor(() -> get("avatar").startsWith("http://"));
		List<Map<String, Object>> avatars = servers.server.store.table("avatars");
		assertEquals(get("avatar"), avatars.get(0).get("avatar"));
		assertTrue(((byte[]) avatars.get(0).get("picture")).length > 0);
	}

	// After confirming, the session ends, the member's data is cleared and the login entry opens.
	@Test
	public void logoutClearsTheMemberAndOpensTheLoginEntry() {
		// Read before logout so the server can be checked for this session afterwards.
		String session = get("sessionKey");
		SettingsUI ui = start(SettingsUI.class, null);
		ui.findViewById(R.id.main_me_zxdl).performClick();
		// The confirmation dialog logs out through its negative button.
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE);
		StubServerRule.waitFor(ui::isFinishing);
		assertEquals(null, servers.server.store.memberBySession(session));
		assertEquals("", get("sessionKey"));
		assertEquals("", get("member_id"));
		assertEquals("false", get("is_auto_login"));
		Intent login = shadowOf(ui).getNextStartedActivity();
		assertEquals(LoginMainUI.class.getName(), login.getComponent().getClassName());
		// The login entry opens with FLAG_ACTIVITY_CLEAR_TOP, and the last broadcast sent is the
		// exit action, which MainUITest shows closes the home screen.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("com.caldevo.mi.action.exit", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
				.get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
	}

	// The nickname is saved and shown in settings; the server refuses an empty one.
	@Test
	public void nicknameIsSavedAndAnEmptyOneRefused() {
		SettingsUI settings = start(SettingsUI.class, null);
		settings.findViewById(R.id.modity_nickname).performClick();
		ModifyNickNameUI ui = start(ModifyNickNameUI.class, opened(settings, ModifyNickNameUI.class, 201).intent);
		assertEquals("小明", ui.nicknameInput.getText().toString());

		// An empty nickname is sent and refused by the server rather than on the device, so the
		// alert is awaited and the member keeps its name.
		ui.nicknameInput.setText("");
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(() -> "参数非法".equals(alert()));
		assertEquals("小明", member.get("nickname"));
		assertFalse(ui.isFinishing());

		ui.nicknameInput.setText("大明");
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		assertEquals("大明", member.get("nickname"));
		// Success finishes with result code 201 rather than RESULT_OK; settings shows the new
		// nickname once that result is fed back.
		assertEquals(201, shadowOf(ui).getResultCode());
		shadowOf(settings).receiveResult(new Intent(settings, ModifyNickNameUI.class), 201, null);
		assertEquals("大明", text(settings, R.id.main_me_nickname_tv));
	}

	// Car and plate; the stored city code is sent unless a city is picked again.
	@Test
	public void carAndPlateAreSavedWithTheStoredCityCode() {
		// Stored city and plate values prefill CarInfoUI, so submitting it untouched sends
		// city_code 440300 and the plate city from car_city.
		put("search_city_code", "440300");
		put("search_city_name", "深圳");
		put("car_no", "B12345");
		put("car_city", "粤");
		SettingsUI settings = start(SettingsUI.class, null);
		settings.findViewById(R.id.car_type).performClick();
		CarInfoUI ui = start(CarInfoUI.class, opened(settings, CarInfoUI.class, 201).intent);
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		Map<?, ?> license = (Map<?, ?>) member.get("cars_license");
		assertEquals("440300", license.get("city_code"));
		assertEquals("粤", license.get("car_no_city"));
		assertEquals("440300", get("search_city_code"));

		CarInfoUI again = start(CarInfoUI.class, null);
		again.cityInput.performClick();
		IntentForResult city = opened(again, CitySelectUI.class, 201);
		// A picked city arrives as a name and a comma-separated code; only the part before the
		// first comma is saved, 110000 here. Picking this city also changes the engine hint and
		// hides the frame field.
		shadowOf(again).receiveResult(city.intent, Activity.RESULT_OK,
				new Intent().putExtra("city_name", "北京").putExtra("city_code", "110000,1,6,0,0"));
		assertEquals("请输入发动机号后6位", again.engineInput.getHint().toString());
		assertEquals(View.GONE, again.frameInput.getVisibility());
		again.carInfoInput.performClick();
		IntentForResult car = opened(again, CarSelectUI.class, 201);
		// CarSelectUI returns brand and series, shown and saved joined by an underscore: 宝马 and X5
		// give 宝马_X5.
		shadowOf(again).receiveResult(car.intent, Activity.RESULT_OK,
				new Intent().putExtra("car_brand", "宝马").putExtra("car_series", "X5"));
		assertEquals("宝马_X5", again.carInfoInput.getText().toString());
		again.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(again::isFinishing);
		assertEquals("110000", ((Map<?, ?>) member.get("cars_license")).get("city_code"));
		assertEquals("宝马_X5", member.get("car_info"));
	}

	// The password is changed with the old one; a wrong old one is refused.
	@Test
	public void passwordIsChangedOnlyWithTheOldOne() {
		SettingsUI settings = start(SettingsUI.class, null);
		settings.findViewById(R.id.main_me_mobile_layout).performClick();
		// ModifyPwdUI is started without a request code, so it is read with
		// getNextStartedActivity.
		ModifyPwdUI ui = start(ModifyPwdUI.class, shadowOf(settings).getNextStartedActivity());
		ui.oldPwdInput.setText("wrong");
		ui.newPwdInput.setText("654321");
		ui.findViewById(R.id.submitButton).performClick();
		// A wrong old password is refused by the server with an alert and the password stays; with
		// the right one it changes on the server and in pwd on the device.
		StubServerRule.waitFor(() -> "参数异常".equals(alert()));
		assertEquals(Members.PASSWORD, member.get("password"));

		ui.oldPwdInput.setText(Members.PASSWORD);
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		assertEquals("654321", member.get("password"));
		assertEquals("654321", get("pwd"));
	}

	// A phone is bound with the SMS code; a wrong code is told apart; resend waits 30 s.
	@Test
	public void phoneIsBoundInTwoSteps() {
		SettingsUI settings = start(SettingsUI.class, null);
		settings.findViewById(R.id.main_me_bindingphone).performClick();
		BindPhoneUI first = start(BindPhoneUI.class, opened(settings, BindPhoneUI.class, 201).intent);
		// The number is typed into the first screen's codeInput field and sent; the code screen
		// then opens for a result with code 200.
		first.codeInput.setText("13900139000");
		first.findViewById(R.id.sendCodeButton).performClick();
		StubServerRule.waitFor(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
		IntentForResult step = opened(first, BindPhoneInputCodeUI.class, 200);
		BindPhoneInputCodeUI ui = start(BindPhoneInputCodeUI.class, step.intent);
		assertEquals("动态验证码已发送到：13900139000", text(ui, R.id.hintText));
		// The resend button starts disabled and is enabled only after its 30 s countdown, which 31
		// s of looper time passes.
		assertFalse(ui.resendButton.isEnabled());

		ui.codeInput.setText("000000x");
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(() -> "短信验证码验证失败".equals(alert()));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(ui.resendButton.isEnabled());
		assertEquals("重新获取动态密码", ui.resendButton.getText().toString());

		ui.codeInput.setText(servers.sentCode());
		ui.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(ui::isFinishing);
		// Success finishes the code screen with 200; feeding that back to the first screen makes
		// it finish with 201 for settings.
		assertEquals(200, shadowOf(ui).getResultCode());
		assertEquals("13900139000", member.get("mobile"));
		assertEquals("13900139000", get("mobile"));
		shadowOf(first).receiveResult(step.intent, 200, null);
		assertEquals(201, shadowOf(first).getResultCode());
		assertTrue(first.isFinishing());
	}

	// The profile's sex and birthday edits; a coin top-up makes an order that stays unpaid.
	@Test
	public void profileEditsAndTopUp() {
		MeUI me = start(MeUI.class, null);
		// Gender is shown from the member; choosing female saves gender 1 on the server, and the
		// text updates once the 201 result is fed back.
		assertEquals("男", text(me, R.id.genderText));
		me.findViewById(R.id.genderRow).performClick();
		ModifySexUI sex = start(ModifySexUI.class, opened(me, ModifySexUI.class, 201).intent);
		sex.femaleButton.performClick();
		sex.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(sex::isFinishing);
		assertEquals(1, member.get("gender"));
		shadowOf(me).receiveResult(new Intent(me, ModifySexUI.class), 201, null);
		assertEquals("女", text(me, R.id.genderText));

		// With 0000-00-00 stored, the picker opens at 1985. updateDate takes a zero-based month,
		// so 1990, 4, 20 is shown and saved as 1990-05-20.
		put("birthday", "0000-00-00");
		me.findViewById(R.id.birthdayRow).performClick();
		ModifyBirthdayUI birthday = start(ModifyBirthdayUI.class, opened(me, ModifyBirthdayUI.class, 201).intent);
		birthday.birthdayInput.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(1985, picker.getDatePicker().getYear());
		picker.updateDate(1990, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1990-05-20", birthday.birthdayInput.getText().toString());
		birthday.findViewById(R.id.submitButton).performClick();
		StubServerRule.waitFor(birthday::isFinishing);
		assertEquals("1990-05-20", member.get("birthday"));
		assertEquals("1990-05-20", get("birthday"));

		BalanceUI balance = start(BalanceUI.class, null);
		// The six button makes one order with price 6 and mimoney 60 that stays unpaid, leaving
		// the balance at 0; the wait ends once the order exists and the progress dialog has
		// closed.
		balance.findViewById(R.id.six_btn).performClick();
		List<Map<String, Object>> orders = servers.server.store.table("orders");
		StubServerRule.waitFor(() -> orders.size() == 1 && !balance.progressDialog.isShowing());
		assertEquals("6", orders.get(0).get("price"));
		assertEquals(60, orders.get(0).get("mimoney"));
		assertEquals("unpaid", orders.get(0).get("status"));
		assertEquals(0, member.get("balance"));
	}

	// The pilot secretary's blogs in pages without repeats; like, profile, message, pictures, video.
	@Test
	public void myLifeFeedPagesAndItsBlogsLeadOn() {
		Map<String, Object> mei = SecretaryCommands.newSecretary(servers.server, "小美");
		put("secretary_id", String.valueOf(mei.get("id")));
		// One video blog is added first, then eleven picture blogs, twelve in all; the first load
		// shows 10, and scrolling to the end loads the other 2.
		servers.blog(mei.get("id"), 2, "video", "http://files.example/v.mp4");
		for (int i = 1; i <= 11; i++) {
			servers.blog(mei.get("id"), 1, "blog" + i, "http://img.example/a.jpg", "http://img.example/b.jpg");
		}
		MyLifeListUI ui = start(MyLifeListUI.class, null);
		StubServerRule.waitFor(() -> ui.adapter.getCount() == 10);
		assertTrue(ui.listView.scrollToLastItem());
		StubServerRule.waitFor(() -> ui.adapter.getCount() == 12);
		// A blog added later appears at the top after a pull-down, giving 13 rows with no repeats;
		// scrolling to the end again leaves isRefreshing false.
		Object newest = servers.blog(mei.get("id"), 1, "new", "http://img.example/c.jpg").get("id");
		assertTrue(ui.listView.pullDown());
		StubServerRule.waitFor(() -> !ui.listView.isRefreshing());
		assertEquals(13, ui.adapter.getCount());
		assertEquals(newest, ui.blogs.get(0).getSecretaryBlog().getId());
		ui.listView.scrollToLastItem();
		assertFalse(ui.isRefreshing);

		ListView list = (ListView) ui.listView.j();
		// Row 1 is built straight from the adapter so its parts can be clicked; liking it sets
		// is_like to 1, switches the icon to tips_good and adds one blog_likes row.
		View row = ui.adapter.getView(1, null, list);
		ImageView like = (ImageView) row.findViewById(R.id.blog_like_image);
		like.performClick();
		StubServerRule.waitFor(() -> "1".equals(ui.blogs.get(1).getSecretaryBlog().getIs_like()));
		assertEquals(R.drawable.tips_good, shadowOf(like.getDrawable()).getCreatedFromResId());
		assertEquals(1, servers.server.store.table("blog_likes").size());

		// The head image opens MiIntroUI with the secretary's id, the message icon opens MsgSendUI
		// with the secretary's name and the blog, and the second picture opens BlogPicViewUI with
		// picindex 1.
		row.findViewById(R.id.blog_head_image).performClick();
		Intent profile = shadowOf(ui).getNextStartedActivity();
		assertEquals(MiIntroUI.class.getName(), profile.getComponent().getClassName());
		assertEquals(String.valueOf(mei.get("id")), profile.getStringExtra("secretary_id"));
		row.findViewById(R.id.blog_msg_image).performClick();
		Intent chat = shadowOf(ui).getNextStartedActivity();
		assertEquals(MsgSendUI.class.getName(), chat.getComponent().getClassName());
		assertEquals("小美", chat.getStringExtra("secretary_name"));
		assertTrue(chat.getSerializableExtra("mSecretaryBlog") != null);
		((android.view.ViewGroup) row.findViewById(R.id.pic_grid)).getChildAt(1).findViewById(R.id.pic_grid_image).performClick();
		Intent pictures = shadowOf(ui).getNextStartedActivity();
		assertEquals(BlogPicViewUI.class.getName(), pictures.getComponent().getClassName());
		assertEquals(1, pictures.getIntExtra("picindex", -1));

		// Row 12 is the video blog, added first and so shown last; its play button opens
		// VideoViewUI with the blog's video address as videopath.
		ui.adapter.getView(12, null, list).findViewById(R.id.blog_video_play).performClick();
		Intent video = shadowOf(ui).getNextStartedActivity();
		assertEquals(VideoViewUI.class.getName(), video.getComponent().getClassName());
		assertEquals("http://files.example/v.mp4", video.getStringExtra("videopath"));
	}
}
