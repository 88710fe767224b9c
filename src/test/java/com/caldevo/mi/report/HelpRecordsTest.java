/*
 * Tests the help-record screen FragmentReport against the stub server by clicking its views the
 * way a user would. signIn seeds a logged-in member, two secretaries, ten older records with one
 * secretary and a newest record with audio and a navigation point with the other. open starts the
 * activity and runs the main looper until the first page has loaded. row reads adapter views
 * offset past the list header, so tests count records from zero. Each test then checks the intents
 * that Robolectric's shadow activity recorded, or what was written to UserDataStore.
 */
package com.caldevo.mi.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.nav.RouteForPushUI;
import com.caldevo.mi.R;
import com.caldevo.mi.me.SettingsUI;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.SecretaryCommands;
import stubserver.TaskCommands;

/** The secretaries' help records: pages, nav routes, audio, and the header with the avatar. */
@RunWith(RobolectricTestRunner.class)
public class HelpRecordsTest {

	/**
	 * The rule starts a fresh stub server before each test and stops it afterwards, so the data
	 * seeded in signIn never carries over into another test.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private Map<String, Object> member;
	private Map<String, Object> secretary;

	@Before
	public void signIn() {
		// device mounts external storage and gives every media source a one-second length; without
		// it the cached audio file could not be written and the media player would never reach
		// STARTED.
		StubServerRule.device();
		member = Members.loggedIn(servers.server, app);
		secretary = SecretaryCommands.newSecretary(servers.server, "小蜜");
		Map<String, Object> other = SecretaryCommands.newSecretary(servers.server, "小美");
		// Ten records here plus the one below make eleven, one more than a first page of ten, so
		// the pull-up test finds exactly one record on its second page.
		for (int i = 0; i < 10; i++) {
			TaskCommands.addHelpRecord(servers.server, member.get("member_id"), other.get("id"), "旧记录" + i, "", null);
		}
		// The route intent later carries latY as "elat" and lngX as "elon", so these two strings
		// come back unchanged in the playing test.
		Map<String, Object> nav = new LinkedHashMap<>();
		nav.put("title", "深圳湾公园");
		nav.put("latY", "22.52");
		nav.put("lngX", "113.95");
		List<Map<String, Object>> navigas = new ArrayList<>();
		navigas.add(nav);
		// This record is added last and is the newest, so it is row 0; the older rows have an
		// empty voice URL.
		TaskCommands.addHelpRecord(servers.server, member.get("member_id"), secretary.get("id"), "帮你找到了停车场",
				"http://voice.example/help/h1.mp3", navigas);
	}

	private FragmentReport open() {
		FragmentReport ui = Robolectric.setupActivity(FragmentReport.class);
		// Both conditions are waited for, so that a test's own pull begins from a list that holds
		// its first page and is no longer refreshing.
		StubServerRule.waitFor(() -> ui.helpItems.size() > 0 && !ui.reportList.isRefreshing());
		return ui;
	}

	/** Row i of the records (the list's header comes first). */
	private static View row(FragmentReport ui, int i) {
		ListView list = ui.reportList.j();
		// With one header, record 0 is adapter position 1. A null convertView makes the adapter
		// build a fresh row on every call, so each call to row returns a new view.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	@Test
	public void recordsComeInPagesUnderTheHeader() {
		FragmentReport ui = open();
		assertEquals(10, ui.helpItems.size());
		assertEquals(1, ui.reportList.j().getHeaderViewsCount());
		// The subtitle counts both secretaries and all eleven records, even though only ten of
		// them are loaded.
		assertEquals("累计2位小蜜，11次与你同行", ui.subtitleView.getText().toString());
		// Opening the records sets the "hasnewreport" flag to "n".
		assertEquals("n", UserDataStore.getString2(app, "hasnewreport"));

		// pullUp answers true when it starts loading the next page; once the eleventh record has
		// arrived nothing is left, so the second pullUp answers false.
		assertTrue(ui.reportList.pullUp());
		StubServerRule.waitFor(() -> !ui.reportList.isRefreshing());
		assertEquals(11, ui.helpItems.size());
		// The oldest seeded record sits at index 10, so pages run newest first and each new page
		// is appended to the end.
		assertEquals("旧记录0", ui.helpItems.get(10).getDesc());
		assertFalse(ui.reportList.pullUp());

		// pullDown reloads from the first page, which drops the list back to ten items and lets
		// pullUp load again.
		assertTrue(ui.reportList.pullDown());
		StubServerRule.waitFor(() -> !ui.reportList.isRefreshing());
		assertEquals(10, ui.helpItems.size());
		assertTrue(ui.reportList.pullUp());
	}

	// A record's route, its secretary, and its audio played from the cache.
	@Test
	public void aRecordOpensItsRouteAndItsSecretaryAndPlays() throws Exception {
		// The file name matches the last segment of the newest record's audio URL, so the player
		// can find the record's audio in the cache. An empty file is enough.
		File cached = new File(Environment.getExternalStorageDirectory(), "caldevo/mi/cache/h1.mp3");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		FragmentReport ui = open();
		View first = row(ui, 0);
		ViewGroup navs = first.findViewById(R.id.container_layout);
		assertEquals("深圳湾公园", ((TextView) navs.getChildAt(0).findViewById(R.id.navTitle_textview)).getText().toString());
		// Clicking the navigation child starts RouteForPushUI with that point's coordinates.
		navs.getChildAt(0).performClick();
		Intent route = shadowOf(ui).getNextStartedActivity();
		assertEquals(RouteForPushUI.class.getName(), route.getComponent().getClassName());
		assertEquals("22.52", route.getStringExtra("elat"));
		assertEquals("113.95", route.getStringExtra("elon"));

		first.findViewById(R.id.photo_imageview).performClick();
		Intent intro = shadowOf(ui).getNextStartedActivity();
		assertEquals(MiIntroUI.class.getName(), intro.getComponent().getClassName());
		assertEquals(String.valueOf(secretary.get("id")), intro.getStringExtra("secretary_id"));
		// Row 1 is an older record with no voice URL, so its audio icon is invisible.
		assertEquals(View.INVISIBLE, row(ui, 1).findViewById(R.id.audio_imageview).getVisibility());
		row(ui, 0).findViewById(R.id.audio_imageview).performClick();
		StubServerRule.waitFor(() -> shadowOf(ui.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
	}

	@Test
	public void thePickedAndCroppedAvatarIsUploaded() throws Exception {
		FragmentReport ui = open();
		// Avatar flow: the popup's pick button starts a picker for a result; its file URI leads to
		// CropActivity; the crop's bitmap bytes lead to an upload, and the uploaded avatar is
		// stored.
		ui.avatarView.performClick();
		assertTrue(ui.avatarPopup.isShowing());
		ui.avatarPopup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
		// Only the URI's path, without the file scheme, reaches CropActivity as "filepath".
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/me.png")));
		IntentForResult crop = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals("/sdcard/me.png", crop.intent.getStringExtra("filepath"));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8×8 PNG encoded to bytes stands for the cropped picture returned under "bitmap".
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(ui).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap", png.toByteArray()));
		// The avatar key is waited on as the sign that the upload answer has arrived; it must then
		// match the avatar held in the server's member map.
		StubServerRule.waitFor(() -> !UserDataStore.getString2(app, "avatar").isEmpty());
		assertEquals(member.get("avatar"), UserDataStore.getString2(app, "avatar"));
	}

	@Test
	public void returningFromSettingsClosesTheRecords() {
		FragmentReport ui = open();
		ui.settingsView.performClick();
		IntentForResult settings = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(SettingsUI.class.getName(), settings.intent.getComponent().getClassName());
		// A cancelled result with no data still finishes the records screen.
		shadowOf(ui).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertTrue(ui.isFinishing());
	}
}
