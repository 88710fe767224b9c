/*
 * Tests the driving screen end to end under Robolectric. Each test logs in against the rule's
 * server, seeds contacts and songs into DeviceContent, and then start() builds EdriveMainUI. Voice
 * commands go in as understanding JSON through say(). Results are read back as started activities
 * through next(), as started services, and as the texts SpeechSynthesizer spoke through last() and
 * spoken(). Positions are fed through LocationManagerProxy, and every step is followed by idle()
 * so that queued work finishes before the asserts.
 */
package com.caldevo.edrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore.Audio.Media;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.caldevo.edrive.fm.FMUI;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.music.MusicUI;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.edrive.nav.AddMapAddressUI;
import com.caldevo.edrive.nav.PoiKeywordSearchUI;
import com.caldevo.edrive.newsreport.NewsReport;
import com.caldevo.mi.LoginMainUI;
import com.caldevo.mi.services.VoiceLaunchFmService;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.zyong.MyMIDJUI;
import com.caldevo.voip.CallToUI;
import com.caldevo.voip.CallWaitUI;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubserver.SecretaryCommands;

/** The driving screen, its voice commands, settings and voice choice. */
@RunWith(RobolectricTestRunner.class)
public class DrivingModeTest {

	/**
	 * servers.server is the server whose store the tests seed and inspect; the rule also supplies
	 * waitFor, alert and press.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private Application app;
	private ActivityController<EdriveMainUI> screen;
	private EdriveMainUI ui;
	/**
	 * The player service's binder, taken in start(), lets tests ask what title is playing.
	 */
	private IPlayer player;

	@Before
	public void loggedInWithContactsAndSongs() {
		// Every test starts with four contacts, three of them named with 张, and three songs, two
		// of them by 刘德华. The counts asserted below depend on these rows.
		app = RuntimeEnvironment.getApplication();
		Members.loggedIn(servers.server, app);
		// install() clears rows from earlier tests before the new contacts and songs go in.
		DeviceContent.install();
		contact("李四", "13900000001");
		contact("张三", "13900000002");
		contact("张伟", "13900000003");
		contact("张丽", "13900000004");
		song("1", "忘情水", "刘德华");
		song("2", "冰雨", "刘德华");
		song("3", "吻别", "张学友");
	}

	// Location updates, the player bound, speech ready, contacts read.
	@Test
	public void openingDrivingModeListensForFixesAndBindsThePlayer() {
		start();
		assertNotNull(ui.playerService);
		assertTrue(ui.wakeLock.isHeld());
		// curLat and curCity change only after idle() delivers the update.
		LocationManagerProxy.feedLocation(22.54, 114.05, "深圳市", "", "");
		idle();
		assertEquals(22.54, ui.curLat, 0);
		assertEquals("深圳市", ui.curCity);
		// Destroying the screen must unbind the player connection it made, which leaves one
		// unbound connection.
		screen.destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	// One contact is dialled at once; several are listed and picked by voice, a number off the list asks again.
	@Test
	public void contactsAreFoundByNameAndPickedByVoice() {
		start();
		// A single match dials at once: the started activity's data is the tel: URI for 李四's
		// number.
		say(telephone("李四"));
		assertEquals("tel:13900000001", next().getData().toString());

		// 张 matches 张三, 张伟 and 张丽, so three rows are shown and the screen asks which one to dial.
		say(telephone("张"));
		assertEquals(3, ui.resultList.getAdapter().getCount());
		assertEquals(View.VISIBLE, ui.resultList.getVisibility());
		assertEquals("拨打第几个?", last());
		// 第5个 is beyond the three rows, so nothing is dialled and the question is spoken again.
		SpeechRecognizer.feedSpoken("第5个");
		idle();
		assertNull(next());
		assertEquals("拨打第几个?", last());
		// Row two is 张伟, number 13900000003; the list hides once the call starts.
		SpeechRecognizer.feedSpoken("第2个");
		idle();
		assertEquals("tel:13900000003", next().getData().toString());
		assertEquals(View.GONE, ui.resultList.getVisibility());
	}

	@Test
	public void missingContactsAndSongsAreSaid() {
		start();
		// 王五 matches no contact, so the failure is only spoken.
		say(telephone("王五"));
		assertEquals("未找到该联系人，请说。", last());
		// This result is fed without a mic tap, because the screen is expected to be listening
		// again after the spoken failure.
		SpeechUnderstander.feedUnderstanding(music("\"artist\":\"周杰伦\""));
		idle();
		assertEquals("没有找到周杰伦的歌", last());
	}

	// One song plays at once; an artist's songs are listed, and a tap plays the chosen one.
	@Test
	public void songsAreFoundByTitleOrArtist() throws Exception {
		start();
		// A single title match plays at once: the service gets position 0 and PlayingUI opens.
		say(music("\"song\":\"吻别\""));
		assertEquals(0, shadowOf(app).getNextStartedService().getIntExtra("position", -1));
		assertEquals(PlayingUI.class.getName(), next().getComponent().getClassName());
		assertEquals("吻别", player.currentTitle());

		// 刘德华 has two songs, so both are listed. Tapping position 1 starts the service at 1, which
		// is 冰雨 in insertion order.
		say(music("\"artist\":\"刘德华\""));
		assertEquals("播放第几首?", last());
		ListView list = ui.resultList;
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("position", -1));
		assertEquals(PlayingUI.class.getName(), next().getComponent().getClassName());
		// Choosing by tap must also stop the recognizer that was waiting for a spoken choice.
		assertFalse(ui.recognizer.isListening());
	}

	@Test
	public void radioCommandsStartTheRadio() {
		start();
		// A category slot passes straight through as the category extra of VoiceLaunchFmService.
		say("{\"rc\":0,\"service\":\"radio\",\"semantic\":{\"slots\":{\"category\":\"音乐\"}}}");
		Intent radio = shadowOf(app).getNextStartedService();
		assertEquals(VoiceLaunchFmService.class.getName(), radio.getComponent().getClassName());
		assertEquals("音乐", radio.getStringExtra("category"));
		// A station name is reduced to a category: FM交通广播电台 gives 交通.
		say("{\"rc\":0,\"service\":\"radio\",\"semantic\":{\"slots\":{\"name\":\"FM交通广播电台\"}}}");
		assertEquals("交通", shadowOf(app).getNextStartedService().getStringExtra("category"));
		// With no slots at all, the radio screen itself opens.
		say("{\"rc\":0,\"service\":\"radio\",\"semantic\":{}}");
		assertEquals(FMUI.class.getName(), next().getComponent().getClassName());
	}

	// A place is searched once there is a fix, in the city of the fix when the start is "CURRENT_CITY".
	@Test
	public void mapCommandsSearchThePlace() {
		start();
		String map = "{\"rc\":0,\"service\":\"map\",\"semantic\":{\"slots\":{\"startLoc\":{\"city\":\"CURRENT_CITY\"},"
				+ "\"endLoc\":{\"poi\":\"世界之窗\",\"city\":\"深圳\"}}}}";
		// Before any position arrives, the command starts nothing.
		say(map);
		assertNull(next());
		LocationManagerProxy.feedLocation(22.54, 114.05, "深圳市", "", "");
		idle();
		// After a position in 深圳市, CURRENT_CITY resolves to that city, and the update's longitude
		// goes out as curLng.
		say(map);
		Intent search = next();
		assertEquals(PoiKeywordSearchUI.class.getName(), search.getComponent().getClassName());
		assertEquals("世界之窗", search.getStringExtra("key"));
		assertEquals("深圳市", search.getStringExtra("city"));
		assertEquals(114.05, search.getDoubleExtra("curLng", 0), 0);
	}

	// "请说"; rc 1-3 re-prompt, rc 4 is not understood; either way the screen listens again, and
	// a number said then is dialled.
	@Test
	public void unclearCommandsAreAskedAgainThenANumberIsDialled() {
		start();
		// The first text spoken in the test is 请说; rc 2 then adds the prompt that lists the
		// commands.
		say("{\"rc\":2}");
		assertEquals("请说", spoken().get(0));
		assertEquals("没听清楚，请说“音乐、导航、电话或考拉”。", last());
		// No mic tap here: after each prompt the screen must already be listening again.
		SpeechUnderstander.feedUnderstanding("{\"rc\":4}");
		idle();
		assertEquals("我好像不太明白", last());
		// A code slot is dialled exactly as given.
		SpeechUnderstander.feedUnderstanding("{\"rc\":0,\"service\":\"telephone\",\"semantic\":{\"slots\":{\"code\":\"110\"}}}");
		idle();
		assertEquals("tel:110", next().getData().toString());
	}

	// Stop voice, the dialer, the secretary.
	@Test
	public void stopVoiceDialerAndCallingTheSecretary() {
		start();
		// Stopping after starting makes the screen ignore the later understanding result and hide
		// the stop button.
		click(R.id.mic_start_button);
		click(R.id.mic_stop_button);
		SpeechUnderstander.feedUnderstanding(telephone("李四"));
		idle();
		assertNull(next());
		assertEquals(View.GONE, ui.findViewById(R.id.mic_stop_button).getVisibility());

		// The dial button opens the system dialer by its action alone.
		click(R.id.dial_button);
		assertEquals("android.intent.action.CALL_BUTTON", next().getAction());
		// With task_time set, the call button opens CallToUI and clears task_time to empty. With
		// task_id 5 stored afterwards, the same button opens CallWaitUI.
		UserDataStore.putString2(app, "task_time", "120");
		click(R.id.call_button);
		assertEquals(CallToUI.class.getName(), next().getComponent().getClassName());
		assertEquals("", UserDataStore.getString2(app, "task_time"));
		UserDataStore.putString2(app, "task_id", "5");
		click(R.id.call_button);
		assertEquals(CallWaitUI.class.getName(), next().getComponent().getClassName());
	}

	// Announcements only: they start no listening.
	@Test
	public void noDisturbAndBluetoothAreToggledAndAnnounced() {
		start();
		// Each tap flips nodisturb between y and n and speaks the new state.
		click(R.id.disturb_button);
		assertEquals("y", UserDataStore.getString2(app, "nodisturb"));
		assertEquals("免打扰已开启，您将不能收到来电的通知", last());
		click(R.id.disturb_button);
		assertEquals("n", UserDataStore.getString2(app, "nodisturb"));
		assertEquals("免打扰已关闭，来电将通知您", last());
		// These announcements start no understanding session.
		assertFalse(ui.understander.isUnderstanding());

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Bluetooth starts off, so the first tap turns it on and opens the system Bluetooth
		// settings, and the second tap turns it off.
		shadowOf(adapter).setEnabled(false);
		click(R.id.bluetooth_button);
		assertTrue(adapter.isEnabled());
		assertEquals("蓝牙已打开，您需要手动配对，按返回键返回上一级", last());
		assertEquals("android.settings.BLUETOOTH_SETTINGS", next().getAction());
		click(R.id.bluetooth_button);
		assertFalse(adapter.isEnabled());
		assertEquals("蓝牙已关闭", last());
	}

	// At 60°N 0.018° of longitude is about 1 km; the sum reaches 2 km, then 5 km.
	@Test
	public void theDistanceMeterReportsEncountersAt2And5Km() {
		// The server holds two secretaries, and the encounters table reaches one row at the 2 km
		// mark and two rows at the 5 km mark.
		SecretaryCommands.newSecretary(servers.server, "小美");
		SecretaryCommands.newSecretary(servers.server, "小丽");
		start();
		// Each 0.018° step east adds about 0.018 × 55.66 ≈ 1.002 km, which is shown as 1.0KM.
		fix(60.0, 10.0);
		fix(60.0, 10.018);
		assertEquals("1.0KM", text(R.id.distance_text));
		// Below 2 km, tapping page_one does not speak the warning.
		click(R.id.page_one);
		assertFalse(spoken().contains("开车你就认真开车，下车你再来领航蜜书看我吧"));
		fix(60.0, 10.036);
		assertEquals("2.0KM", text(R.id.distance_text));
		// Crossing 2 km records an encounter on the server outside the test thread, hence the
		// wait. After that, page_one speaks the warning.
		StubServerRule.waitFor(() -> "你有邂逅到新的蜜书".equals(last()));
		assertEquals(1, servers.server.store.table("encounters").size());
		click(R.id.page_one);
		assertEquals("开车你就认真开车，下车你再来领航蜜书看我吧", last());

		// 0.090° × about 55.66 km ≈ 5.009 km, shown as 5.01KM. Crossing 5 km in a single step
		// records the second encounter.
		fix(60.0, 10.090);
		assertEquals("5.01KM", text(R.id.distance_text));
		StubServerRule.waitFor(() -> servers.server.store.table("encounters").size() == 2);
	}

	@Test
	public void anExpiredSessionAsksToLogInAgain() {
		// The session is closed on the server before the screen starts, so the report made on
		// reaching about 2 km meets an expired session.
		servers.server.store.closeSession(UserDataStore.getString2(app, "sessionKey"));
		start();
		fix(60.0, 10.0);
		fix(60.0, 10.036);
		StubServerRule.waitFor(() -> "会话已过期，请重新登录".equals(StubServerRule.alert()));
		// The negative button leads to login and finishes the driving screen.
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(LoginMainUI.class.getName(), next().getComponent().getClassName());
		assertTrue(ui.isFinishing());
	}

	// The menu, saved addresses, the report badge, now playing (and the driving settings).
	@Test
	public void theMenuAndTheOtherScreens() {
		start();
		// Each menu icon opens the screen asserted right after its click: close opens MyMIDJUI,
		// map opens MusicUI and phone opens FMUI.
		click(R.id.menu_button);
		View menu = ui.menuPopup.getContentView();
		menu.findViewById(R.id.menu_close_icon).performClick();
		assertEquals(MyMIDJUI.class.getName(), next().getComponent().getClassName());
		menu.findViewById(R.id.menu_map_icon).performClick();
		assertEquals(MusicUI.class.getName(), next().getComponent().getClassName());
		menu.findViewById(R.id.menu_phone_icon).performClick();
		assertEquals(FMUI.class.getName(), next().getComponent().getClassName());
		click(R.id.address_button);
		assertEquals(AddMapAddressUI.class.getName(), next().getComponent().getClassName());
		click(R.id.background_image);
		assertEquals(PlayingUI.class.getName(), next().getComponent().getClassName());
		click(R.id.settings_button);
		assertEquals(SettingsUI.class.getName(), next().getComponent().getClassName());

		// The refresh broadcast makes the screen read hasnewreport again, and y shows the badge.
		// Tapping the badge opens NewsReport, stores n and shows newsIcon.
		UserDataStore.putString2(app, "hasnewreport", "y");
		app.sendBroadcast(new Intent("com.caldevo.mi.action.help.refresh"));
		idle();
		assertEquals(View.VISIBLE, ui.newsBadge.getVisibility());
		click(R.id.news_badge);
		assertEquals(NewsReport.class.getName(), next().getComponent().getClassName());
		assertEquals("n", UserDataStore.getString2(app, "hasnewreport"));
		assertEquals(View.VISIBLE, ui.newsIcon.getVisibility());
	}

	@Test
	public void leavingDrivingModeIsConfirmed() {
		start();
		click(R.id.exit_button);
		// Back raises the same confirmation as the exit button. Only the negative choice finishes
		// the screen and releases the wake lock.
		StubServerRule.press(DialogInterface.BUTTON_POSITIVE); // 手滑了
		assertFalse(ui.isFinishing());
		ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StubServerRule.press(DialogInterface.BUTTON_NEGATIVE); // 我到了
		assertTrue(ui.isFinishing());
		assertFalse(ui.wakeLock.isHeld());
	}

	// The network class is kept under "network" while driving mode is open.
	@Test
	public void theNetworkTypeIsKeptCurrent() {
		start();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each connectivity broadcast stores the network class under network: 1 for Wi-Fi and 4
		// for LTE mobile.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("1", UserDataStore.getString2(app, "network"));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("4", UserDataStore.getString2(app, "network"));
	}

	private void start() {
		// The binder is taken before the screen is built. The loop then drains every recorded
		// service start, so tests see only the starts their own commands cause.
		player = (IPlayer) StubServerRule.playerService().onBind(null);
		screen = Robolectric.buildActivity(EdriveMainUI.class).setup();
		ui = screen.get();
		idle();
		while (shadowOf(app).getNextStartedService() != null) {
			// the player service bound above
		}
	}

	private void say(String understanding) {
		// Every command begins with a mic tap, then the JSON goes to SpeechUnderstander, and
		// idle() lets the screen react before asserting.
		click(R.id.mic_start_button);
		SpeechUnderstander.feedUnderstanding(understanding);
		idle();
	}

	private static String telephone(String name) {
		return "{\"rc\":0,\"service\":\"telephone\",\"semantic\":{\"slots\":{\"name\":\"" + name + "\"}}}";
	}

	/**
	 * slots is the raw inner JSON, for example "song":"吻别".
	 */
	private static String music(String slots) {
		return "{\"rc\":0,\"service\":\"music\",\"semantic\":{\"slots\":{" + slots + "}}}";
	}

	private void fix(double lat, double lng) {
		// Every position names the same city; only latitude and longitude vary.
		LocationManagerProxy.feedLocation(lat, lng, "奥斯陆", "", "");
		idle();
	}

	private void click(int id) {
		ui.findViewById(id).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	private Intent next() {
		// Each call takes the next started activity off the record and returns null when none is
		// left.
		return shadowOf(ui).getNextStartedActivity();
	}

	private static List<String> spoken() {
		return SpeechSynthesizer.getSpokenTexts();
	}

	private static String last() {
		List<String> texts = spoken();
		// Returns null when nothing has been spoken yet.
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}

	private static void contact(String name, String number) {
		// Each contact goes in twice: a name-only row under Contacts and a name-and-number row
		// under Phone, so both lookups find it.
		DeviceContent.add(Contacts.CONTENT_URI, Contacts.DISPLAY_NAME, name);
		DeviceContent.add(Phone.CONTENT_URI, Phone.DISPLAY_NAME, name, Phone.NUMBER, number);
	}

	private static void song(String id, String title, String artist) {
		// Only id, title and artist vary; the path is built from the id and the duration is always
		// 180000 ms.
		DeviceContent.add(Media.EXTERNAL_CONTENT_URI, Media._ID, id, Media.TITLE, title, Media.DATA,
				"/sdcard/Music/" + id + ".mp3", Media.ALBUM, "专辑" + id, Media.ARTIST, artist, Media.DURATION, "180000");
	}
}
