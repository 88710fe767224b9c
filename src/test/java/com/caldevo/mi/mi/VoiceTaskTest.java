/*
 * Tests the voice screens against a StubServerRule server. Before each test, a member is signed in
 * and given a secretary, whose id goes to secretary_id, and price_pri is set to 1. Each test
 * records with the voice button through record, then checks the server tables, the member's
 * balance, the sources played and the screens or services started.
 */
package com.caldevo.mi.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.MapView;
import com.caldevo.mi.R;
import com.caldevo.mi.cache.ReportCacheDao;
import com.caldevo.mi.services.ReportDownloadService;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.Tickling;
import com.caldevo.voip.CallToUI;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;

import stubserver.SecretaryCommands;

/** Voice messages and reminders to the secretary, a private message, and the map with its call. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTaskTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Collects the data sources given to the media player, so playback can be checked.
	 */
	private final List<DataSource> played = StubServerRule.device();
	private Map<String, Object> member;

	@Before
	public void signIn() {
		member = Members.loggedIn(servers.server, app);
		Map<String, Object> secretary = SecretaryCommands.newSecretary(servers.server, "小蜜");
		member.put("secretary", secretary);
		// The secretary's id, kept where the screens read it when sending.
		UserDataStore.putString2(app, "secretary_id", String.valueOf(secretary.get("id")));
		// With price 1, a balance of 5 becomes 4 after one paid send.
		UserDataStore.putString2(app, "price_pri", "1");
	}

	/** Holds the voice button down, then lets it go. */
	private static void record(View voiceButton) {
		// The long click starts recording, and an ACTION_UP on the same button ends it.
		voiceButton.performLongClick();
		long now = SystemClock.uptimeMillis();
		voiceButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void aRecordedMessageIsPlayedBackThenSentAndPaid() {
		// A balance of 5 covers the price of 1.
		member.put("balance", 5);
		SendPriUI ui = Robolectric.setupActivity(SendPriUI.class);
		record(ui.voiceButton);
		// After recording, the send button replaces the record button.
		assertEquals(View.VISIBLE, ui.sendButton.getVisibility());
		assertEquals(View.GONE, ui.recordButton.getVisibility());
		ui.playerRow.performClick();
		// The player row plays the recorded file.
		assertTrue(played.contains(DataSource.toDataSource(ui.recordFile.getAbsolutePath())));

		ui.sendButton.performClick();
		// The send completes in the background and then finishes the screen, so the test polls for
		// that.
		waitFor(ui::isFinishing);
		Map<String, Object> sent = servers.server.store.table("task_services").get(0);
		assertEquals("7", sent.get("type"));
		// The uploaded audio has the recorded file's length.
		assertEquals(ui.recordFile.length(), ((byte[]) sent.get("audio")).length);
		assertEquals(4, member.get("balance"));

		// The sent message is a report of the member, which the download the screen started caches.
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(ReportDownloadService.class.getName(), download.getComponent().getClassName());
		Robolectric.buildService(ReportDownloadService.class, download).create().startCommand(0, 1);
		// The report's ctime is what the cache is checked by.
		String ctime = (String) servers.server.store.table("reports").get(0).get("ctime");
		waitFor(() -> ReportCacheDao.getInstance(app).existsReport(ctime));
	}

	@Test
	public void resetBringsBackTheRecordButton() {
		SendPriUI ui = Robolectric.setupActivity(SendPriUI.class);
		record(ui.voiceButton);
		// Delete discards the recording and brings back the record button and the hint.
		ui.deleteButton.performClick();
		assertEquals(View.GONE, ui.sendButton.getVisibility());
		assertEquals(View.VISIBLE, ui.recordButton.getVisibility());
		assertEquals(View.VISIBLE, ui.hintText.getVisibility());
	}

	@Test
	public void aMessageTheMemberCantPayForIsRefused() {
		// This test puts no balance on the member, and the send is refused.
		SendPriUI ui = Robolectric.setupActivity(SendPriUI.class);
		record(ui.voiceButton);
		// Clears earlier dialogs, so alert reads only the one this send raises.
		ShadowAlertDialog.reset();
		ui.sendButton.performClick();
		waitFor(() -> alert() != null);

		assertEquals("发送失败", alert());
		assertFalse(ui.isFinishing());
		// The refused message leaves the screen open and stores nothing.
		assertTrue(servers.server.store.table("task_services").isEmpty());
	}

	@Test
	public void aRecordedReminderIsSent() {
		member.put("balance", 5);
		SendRemindUI ui = Robolectric.setupActivity(SendRemindUI.class);
		record(ui.voiceButton);
		// After recording a reminder, the cancel button is hidden.
		assertEquals(View.GONE, ui.cancelButton.getVisibility());
		ui.sendButton.performClick();
		waitFor(ui::isFinishing);

		// Reminders go to custom_reminds, with the full audio.
		assertEquals(ui.recordFile.length(), ((byte[]) servers.server.store.table("custom_reminds").get(0).get("audio")).length);
		assertEquals(4, member.get("balance"));
	}

	@Test
	public void privateMessageShowsItsPicturesTextAndVoice() {
		// Builds a message with two images, a description, a word and an audio address.
		Tickling tickling = new Gson().fromJson("{\"image\":[\"http://img.example/1.png\",\"http://img.example/2.png\"],"
				+ "\"desc\":\"今天的路况\",\"word\":\"一路顺风\",\"audio\":\"http://voice.example/pri.mp3\","
				+ "\"result\":{\"city\":\"深圳\"}}", Tickling.class);
		// The intent crosses to the screen as a parcel, as startActivity sends it.
		Parcel parcel = Parcel.obtain();
		new Intent(app, LookPriUI.class).putExtra("mContent", tickling).writeToParcel(parcel, 0);
		// Rewinds the parcel so the intent is read from the start.
		parcel.setDataPosition(0);
		LookPriUI ui = Robolectric.buildActivity(LookPriUI.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();

		// Both the pager and the image row hold one entry per image.
		assertEquals(2, ((ViewPager) ui.findViewById(R.id.image_pager)).getAdapter().getCount());
		assertEquals(2, ui.imageContainer.getChildCount());
		assertEquals("一路顺风", ((TextView) ui.findViewById(R.id.word_text)).getText().toString());
		// The action button plays the message's audio address.
		ui.findViewById(R.id.action_button).performClick();
		assertTrue(played.contains(DataSource.toDataSource("http://voice.example/pri.mp3")));
	}

	@Test
	public void mapCentresOnTheFirstFixAndCallsTheSecretary() {
		// gocity is the city the call screen is given as toCity.
		UserDataStore.putString2(app, "gocity", "广州");
		FragmentCall ui = Robolectric.setupActivity(FragmentCall.class);
		LocationManagerProxy.feedLocation(23.13, 113.26);
		// The first fix centres the map at zoom 12 on that position.
		waitFor(() -> ((MapView) ui.findViewById(R.id.map)).getMap().getCameraPosition().zoom == 12);
		assertEquals(23.13, ((MapView) ui.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-6);

		ui.findViewById(R.id.call_button).performClick();
		Intent call = shadowOf(ui).getNextStartedActivity();
		assertEquals(CallToUI.class.getName(), call.getComponent().getClassName());
		assertEquals("广州", call.getStringExtra("toCity"));
	}
}
