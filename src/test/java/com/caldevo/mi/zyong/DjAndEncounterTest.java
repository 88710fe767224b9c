/*
 * Runs the encounter pager, the pilot list, both DJ screens, the news web view and the call grid
 * as Robolectric activities against the StubServerRule server. Each test fills the server's store
 * before setting up the screen it checks. signIn runs before every test: it logs a member in and
 * creates two secretaries, own (set on the member row) and pilot. meet and addPeriod then add the
 * encounter, pilot and DJ period rows the screens load. Loading is asynchronous, so each test
 * polls StubServerRule.waitFor until the views hold the data, then clicks views and checks texts,
 * toasts, started intents or services, and store rows.
 */
package com.caldevo.mi.zyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.mi.R;
import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.zyong.adapter.SecretaryListAdapter;
import com.caldevo.voip.CallToUI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.AccountCommands;
import stubserver.SecretaryCommands;

/** Encounters, pilot secretaries, the two DJ screens with support, news articles and the call grid. */
@RunWith(RobolectricTestRunner.class)
public class DjAndEncounterTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The member's map from Members.loggedIn; the DJ support test writes dj_list into it and
	 * expects the screen to see that change.
	 */
	private Map<String, Object> member;
	private Map<String, Object> own;
	private Map<String, Object> pilot;

	@Before
	public void signIn() {
		StubServerRule.device();
		member = Members.loggedIn(servers.server, app);
		own = SecretaryCommands.newSecretary(servers.server, "小蜜");
		// Only own is set as the member's secretary; pilot is tied to the member only through the
		// rows meet adds.
		member.put("secretary", own);
		pilot = SecretaryCommands.newSecretary(servers.server, "小美");
	}

	/** A row of table (pilots or encounters) of the member with the secretary. */
	private Map<String, Object> meet(String table, Map<String, Object> secretary) {
		Map<String, Object> row = new LinkedHashMap<>();
		// Ids come from the store's one counter, so rows of different tables never share an id,
		// and the encounter test can tell the row id from the secretary id in the intent.
		row.put("id", servers.server.store.nextId());
		row.put("member_id", member.get("member_id"));
		row.put("secretary_id", secretary.get("id"));
		// Status 0 is what the encounter test expects back in the statue extra.
		row.put("status", 0);
		row.put("ctime", "2014-05-01 10:00:00");
		servers.server.store.table(table).add(row);
		return row;
	}

	private Map<String, Object> addPeriod(Map<String, Object> secretary, String desc, String price) {
		Map<String, Object> period = new LinkedHashMap<>();
		period.put("id", servers.server.store.nextId());
		period.put("secretary_id", secretary.get("id"));
		period.put("title", "DJ " + desc);
		period.put("desc", desc);
		period.put("ctime", "2014-05-01");
		period.put("image", "");
		// The audio name is the period id plus .mp3 (id 7 gives 7.mp3), the same name
		// myDjPlaysHereOrInTheRadioPlayer gives its cached file.
		period.put("audio", "http://audio.example/dj/" + period.get("id") + ".mp3");
		period.put("price", price);
		Map<String, Object> source = new LinkedHashMap<>();
		source.put("id", servers.server.store.nextId());
		source.put("source_titles", desc);
		source.put("source_urls", period.get("audio"));
		// A single source, titled with desc and pointing at the period's own audio.
		period.put("sources", Collections.singletonList(source));
		servers.server.store.table("dj_programs").add(period);
		return period;
	}

	/**
	 * Casts the found view to TextView, so an id of another view type fails with
	 * ClassCastException and an id not in the page fails with NullPointerException.
	 */
	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void anEncounterPageOpensHerProfile() {
		meet("encounters", own);
		Map<String, Object> second = meet("encounters", pilot);
		FindMIUI ui = Robolectric.setupActivity(FindMIUI.class);
		// Runs the main looper's work that is due within one second before polling, so work the
		// activity posts with a delay gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StubServerRule.waitFor(() -> ui.pageViews.size() == 2);
		assertEquals(2, ui.indicator.getAdapter().getCount());

		// Tapping the second indicator item must move the pager to page 1. The intent then comes
		// from that page's enter button, so it must carry the pilot's id and the id of the second
		// encounter row, not the secretary's.
		ui.indicator.getAdapter().getView(1, null, ui.indicator).findViewById(R.id.maskImage).performClick();
		assertEquals(1, ui.viewPager.getCurrentItem());
		ui.pageViews.get(1).findViewById(R.id.enterAction).performClick();
		Intent intro = shadowOf(ui).getNextStartedActivity();
		assertEquals(MiIntroUI.class.getName(), intro.getComponent().getClassName());
		assertEquals(String.valueOf(pilot.get("id")), intro.getStringExtra("secretary_id"));
		assertEquals(String.valueOf(second.get("id")), intro.getStringExtra("member_encounter_id"));
		// The extra key is statue as it stands; it carries the row's status, 0, as a string.
		assertEquals("0", intro.getStringExtra("statue"));
	}

	@Test
	public void aPilotRowOpensHerProfile() {
		meet("pilots", own);
		meet("pilots", pilot);
		LeadManUI ui = Robolectric.setupActivity(LeadManUI.class);
		ListView list = ui.findViewById(R.id.listview);
		StubServerRule.waitFor(() -> list.getAdapter() != null);
		// The list keeps the order of the pilot rows, so position 1 is pilot, which was added
		// second.
		assertEquals("小美", text(list.getAdapter().getView(1, null, list), R.id.xmzs_nk));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(String.valueOf(pilot.get("id")), shadowOf(ui).getNextStartedActivity().getStringExtra("secretary_id"));
	}

	private MyMIDJUI myDj() {
		MyMIDJUI ui = Robolectric.setupActivity(MyMIDJUI.class);
		StubServerRule.waitFor(() -> ui.pageViews != null && ui.pageViews.size() == 1);
		return ui;
	}

	private static String shown(MyMIDJUI ui) {
		// The text of the one page shown, which the tests compare with a period's desc.
		return text(ui.pageViews.get(0), R.id.mainContent);
	}

	@Test
	public void myDjGoesThroughThePeriodsOfEachSecretary() {
		meet("pilots", pilot);
		addPeriod(own, "第一期", "1");
		addPeriod(own, "第二期", "1");
		addPeriod(pilot, "小美的一期", "1");
		MyMIDJUI ui = myDj();
		// Two secretaries: own and the one pilot row. The screen opens on own's period added last.
		assertEquals(2, ui.secretaryList.getAdapter().getCount());
		assertEquals("第二期", shown(ui));

		ui.nextButton.performClick();
		// Next moves to the period added earlier; one more next at the end shows a toast instead
		// of moving.
		StubServerRule.waitFor(() -> "第一期".equals(shown(ui)));
		ui.nextButton.performClick();
		assertEquals("没有更多啦", ShadowToast.getTextOfLatestToast());
		ui.prevButton.performClick();
		StubServerRule.waitFor(() -> "第二期".equals(shown(ui)));

		ui.secretaryList.getAdapter().getView(1, null, ui.secretaryList).findViewById(R.id.maskImage).performClick();
		StubServerRule.waitFor(() -> "小美的一期".equals(shown(ui)));
	}

	@Test
	public void myDjPlaysHereOrInTheRadioPlayer() throws Exception {
		Map<String, Object> period = addPeriod(own, "第一期", "1");
		// An empty file sits at the cache path named by the period id, and
		// StubServerRule.playerService() is set up, both before setupActivity.
		File cached = new File(Environment.getExternalStorageDirectory(), "caldevo/mi/cache/" + period.get("id") + ".mp3");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		StubServerRule.playerService();
		MyMIDJUI ui = myDj();

		ui.pageViews.get(0).findViewById(R.id.audioImage).performClick();
		// The audio button is expected to start the screen's own MediaPlayer.
		StubServerRule.waitFor(() -> shadowOf(ui.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
		// Drains every service started so far, so the next service read is the one the variable
		// button starts.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		ui.pageViews.get(0).findViewById(R.id.variableImage).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
		assertEquals(0, service.getIntExtra("position", -1));
		assertEquals(PlayingUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	// The DJ tab: price, buy count and support state of a page; an unpaid support leaves it unsupported;
	// the page plays its audio.
	@Test
	public void anUnpaidSupportLeavesTheDjUnsupportedAndThePagePlays() {
		Map<String, Object> period = addPeriod(own, "第一期", "3");
		// A second member whose dj_list holds the period's id; this is what makes the page report
		// one supporter.
		AccountCommands.newMember(servers.server, "13900139000", "654321", "老王")
				.put("dj_list", new ArrayList<>(Collections.singletonList(period.get("id"))));
		MIDJUI ui = Robolectric.setupActivity(MIDJUI.class);
		StubServerRule.waitFor(() -> ui.pageViews.size() == 1);
		View page = ui.pageViews.get(0);
		assertEquals("3RMB", text(page, R.id.mi_dj_jiage));
		assertEquals("已有1人支持", text(page, R.id.mi_dj_buy_count));
		assertEquals("1/1期", text(page, R.id.mi_dj_qiiodc));

		page.findViewById(R.id.mi_dj_zhichi).performClick();
		// 6001 is the status a_2 answers unless a test calls setAnswerPaid(true); the screen is
		// expected to toast that bare status.
		StubServerRule.waitFor(() -> "6001".equals(ShadowToast.getTextOfLatestToast()));
		// get(0) assumes the orders table starts empty, so the support tap made the only order.
		assertEquals("unpaid", servers.server.store.table("orders").get(0).get("status"));
		assertNull(member.get("dj_list"));
		assertEquals("支持她", text(page, R.id.mi_dj_zhichi));

		// Paid elsewhere (the test's own call): the flush broadcast refreshes the page.
		member.put("dj_list", new ArrayList<>(Collections.singletonList(period.get("id"))));
		app.sendBroadcast(new Intent("mi_dj_flush"));
		StubServerRule.waitFor(() -> "已支持".equals(ui.supportView.getText().toString()));

		// The page is read again from pageViews rather than reusing page from before the refresh.
		ui.pageViews.get(0).findViewById(R.id.play_mi_audio).performClick();
		StubServerRule.waitFor(() -> shadowOf(ui.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
	}

	@Test
	public void aNewsArticleLoadsItsLinksInPlace() {
		NewsImformationUI ui = Robolectric.buildActivity(NewsImformationUI.class, new Intent(app, NewsImformationUI.class)
				.putExtra("URLCARSNEWS", "http://news.example/a.html").putExtra("NEWSTITLE", "车市新闻")).setup().get();
		WebView web = ui.findViewById(R.id.webView_News);
		assertEquals("车市新闻", ((TextView) ui.findViewById(R.id.txtNewsTitle)).getText().toString());
		assertEquals("http://news.example/a.html", shadowOf(web).getLastLoadedUrl());
		// shouldOverrideUrlLoading returning true, with the new URL then being the last one
		// loaded, means links open in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/b.html"));
		assertEquals("http://news.example/b.html", shadowOf(web).getLastLoadedUrl());
		ui.findViewById(R.id.viewBack).performClick();
		assertTrue(ui.isFinishing());
	}

	@Test
	public void aSecondTapTakesASecretaryOutOfTheCall() {
		// The secretary is online and a pilot of the member, so the call grid shows her at
		// position 0; the city is stored before the screen opens.
		own.put("is_online", 1);
		meet("pilots", own);
		UserDataStore.putString2(app, "gocity", "深圳");
		CallToUI ui = Robolectric.setupActivity(CallToUI.class);
		GridView grid = ui.findViewById(R.id.secretary_pilot_list);
		StubServerRule.waitFor(() -> grid.getAdapter() != null);
		View avatar = grid.getAdapter().getView(0, null, grid).findViewById(R.id.image);
		avatar.performClick();
		avatar.performClick();
		// selectedStates is static on the adapter, so the state checked here is shared by every
		// SecretaryListAdapter rather than kept per screen; a cleared choice reads as the string
		// 0.
		assertEquals("0", SecretaryListAdapter.selectedStates.get(0));
		assertEquals(R.drawable.headitem_default, shadowOf(avatar.getBackground()).getCreatedFromResId());
		assertEquals("通知全部", ((TextView) ui.findViewById(R.id.banner_call_del)).getText().toString());
	}
}
