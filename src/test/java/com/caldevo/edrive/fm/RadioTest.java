/*
 * Runs the radio screens against the rule's server and drives PlayerService directly. Screens
 * record their service starts on the application, and startPlayer passes the matching start to
 * onStartCommand. Remote loads complete outside the test thread, so checks wait with
 * StubServerRule.waitFor. Media players report a fixed 1000 ms length and refuse calls their state
 * forbids, so the end of a programme can be timed on the main looper. activated() seeds a device
 * on both the server and local storage; tests that skip it go through activation or are refused.
 */
package com.caldevo.edrive.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The radio screens against the radio server stand-in, and background playback in PlayerService. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken after the media player hooks are set, so every player the service creates follows
	 * them.
	 */
	private PlayerService player;

	@Before
	public void setUp() {
		// Every source lasts 1000 ms with no preparation delay, so a programme ends after about
		// one second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// players refuse calls their state forbids, as a device's do
		ShadowMediaPlayer.setCreateListener((created, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		player = StubServerRule.playerService();
	}

	/** A device the server has activated, its openid stored as activation stores it. */
	private void activated() {
		Map<String, Object> device = new LinkedHashMap<>();
		device.put("deviceid", "device-1");
		device.put("openid", "openid-1");
		// The same ids are seeded on the server and in local storage, so screens skip activation
		// and the server accepts their requests.
		servers.server.store.table("radio_devices").add(device);
		UserDataStore.putString2(app, "deviceid", "device-1");
		UserDataStore.putString2(app, "openid", "openid-1");
	}

	private <T extends Activity> T open(Class<T> screen, String cid, String title) {
		// Every list screen takes its content id as cid and its heading as title.
		Intent intent = new Intent(app, screen).putExtra("cid", cid).putExtra("title", title);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps grid or list row position as a user does: with the row's own view. */
	private static void tap(PullToRefreshBase<? extends AdapterView<?>> view, int position, int row) {
		AdapterView<?> list = view.j();
		// position is what the click listener receives and row is the adapter index used to build
		// the view; they differ when the list has a header.
		list.performItemClick(list.getAdapter().getView(row, null, list), position, position);
	}

	private Intent nextScreen(Activity activity, Class<?> screen) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Hands the start the screen asked for to the service, as Android does. */
	private void startPlayer(int position) {
		Intent start = shadowOf(app).getNextStartedService();
		// Starts without a position extra are skipped. If no start has one, start becomes null and
		// the loop throws NullPointerException.
		while (!start.hasExtra("position")) {
			// the screen's binding is recorded among the started services too
			start = shadowOf(app).getNextStartedService();
		}
		assertEquals(PlayerService.class.getName(), start.getComponent().getClassName());
		assertEquals(position, start.getIntExtra("position", -1));
		player.onStartCommand(start, 0, 1);
		// Runs whatever the start queued on the main looper before the caller checks the playlist.
		ShadowLooper.idleMainLooper();
	}

	private String playing() throws Exception {
		// Reads the title through the binder interface a screen would use rather than through the
		// service's fields.
		return PlayerStub.asInterface(player.onBind(null)).currentTitle();
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		for (PlayerItem item : player.playlist) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void firstUseActivatesTheDeviceAndShowsTheCategories() {
		FMUI ui = Robolectric.buildActivity(FMUI.class).setup().get();
		// The first open with no stored device activates one, and four categories arrive
		// afterwards.
		StubServerRule.waitFor(() -> ui.items.size() == 4);

		// Activation leaves exactly one device on the server, and its ids are copied into local
		// storage.
		String openid = UserDataStore.getString2(app, "openid");
		List<Map<String, Object>> devices = servers.server.store.table("radio_devices");
		assertEquals(1, devices.size());
		assertEquals(openid, devices.get(0).get("openid"));
		assertEquals(devices.get(0).get("deviceid"), UserDataStore.getString2(app, "deviceid"));
		assertFalse(ui.progressDialog.isShowing());
		assertEquals("音乐", ((TextView) ui.gridView.j().getAdapter().getView(0, null, ui.gridView.j())
				.findViewById(R.id.audio_item_title)).getText().toString());

		// Position 2 is the third category, whose cid is 3.
		tap(ui.gridView, 2, 2);
		Intent channels = nextScreen(ui, ContentListUI.class);
		assertEquals("3", channels.getStringExtra("cid"));
		assertEquals("相声小品", channels.getStringExtra("title"));

		// a later start greets the activated device and keeps its openid; a pull down reloads
		FMUI again = Robolectric.buildActivity(FMUI.class).setup().get();
		StubServerRule.waitFor(() -> again.items.size() == 4);
		assertEquals(1, devices.size());
		assertEquals(openid, UserDataStore.getString2(app, "openid"));
		// items is set to null so the wait below can only pass after the pull down loads it again.
		again.items = null;
		assertTrue(again.gridView.pullDown());
		StubServerRule.waitFor(() -> again.items != null && !again.gridView.isRefreshing());
	}

	@Test
	public void aFailedActivationSaysSoAndStoresNothing() {
		// With the server unreachable, activation fails: an alert shows, openid stays empty and
		// items is empty rather than null.
		servers.unreachable();
		FMUI ui = Robolectric.buildActivity(FMUI.class).setup().get();
		StubServerRule.waitFor(() -> "载入分类失败".equals(StubServerRule.alert()));
		assertFalse(ui.progressDialog.isShowing());
		assertEquals("", UserDataStore.getString2(app, "openid"));
		assertTrue(ui.items.isEmpty());
	}

	// An empty search only says so; a keyword opens its results.
	@Test
	public void searchPagesAndPlaysOneResult() {
		activated();
		FMUI fm = Robolectric.buildActivity(FMUI.class).setup().get();
		fm.findViewById(R.id.searchButton).performClick();
		// An empty keyword only shows a toast and starts no screen.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fm).getNextStartedActivity());
		((TextView) fm.findViewById(R.id.searchEditText)).setText("经典");
		fm.findViewById(R.id.searchButton).performClick();
		// SearchUI is built from the intent FMUI started, which carries the keyword; the first
		// page holds 10 results.
		SearchUI ui = Robolectric.buildActivity(SearchUI.class, nextScreen(fm, SearchUI.class)).setup().get();
		StubServerRule.waitFor(() -> ui.results.size() == 10);
		assertEquals("“经典” 搜索结果", ((TextView) ui.findViewById(R.id.title_textview)).getText().toString());

		// The second page adds 6 results, and after that a further pullUp is refused.
		assertTrue(ui.gridView.pullUp());
		StubServerRule.waitFor(() -> ui.results.size() == 16);
		assertFalse(ui.gridView.pullUp());
		// a pull down starts over from the first page, so the next pull up asks for page 2 again
		assertTrue(ui.gridView.pullDown());
		StubServerRule.waitFor(() -> ui.results.size() == 10);
		assertTrue(ui.gridView.pullUp());
		StubServerRule.waitFor(() -> ui.results.size() == 16);

		int single = 0;
		// Finds the first result of type 1, the kind whose tap opens PlayingUI; the loop assumes
		// such a result exists.
		while (ui.results.get(single).getType() != 1) {
			single++;
		}
		ContentListResultItem song = ui.results.get(single);
		tap(ui.gridView, single, single);
		// The tap starts its screen asynchronously, so the test waits before reading the started
		// activity.
		StubServerRule.waitFor(() -> shadowOf(ui).peekNextStartedActivity() != null);
		nextScreen(ui, PlayingUI.class);
		// A single result plays as a one-item playlist at position 0.
		startPlayer(0);
		assertEquals(Arrays.asList(song.getName()), titles());
		assertTrue(player.mediaPlayer.isPlaying());
	}

	@Test
	public void channelsOfACategoryPageAndOpenAlbumsAndStations() {
		activated();
		ContentListUI ui = open(ContentListUI.class, "1", "音乐");
		// The first page holds 12 channels and a pullUp adds one more. A pull down reloads the
		// first page and sets page back to 1.
		StubServerRule.waitFor(() -> ui.contentItems.size() == 12);
		assertEquals("音乐电台频道", ((TextView) ui.findViewById(R.id.title)).getText().toString());

		assertTrue(ui.gridView.pullUp());
		StubServerRule.waitFor(() -> ui.contentItems.size() == 13);
		assertTrue(ui.gridView.pullDown());
		StubServerRule.waitFor(() -> ui.contentItems.size() == 12);
		assertEquals(1, ui.page);

		// Channel 0 opens AudioListUI for cid 1001 and channel 10 opens RadioListUI for cid 1011.
		tap(ui.gridView, 0, 0);
		Intent album = nextScreen(ui, AudioListUI.class);
		assertEquals("1001", album.getStringExtra("cid"));
		assertEquals("经典老歌", album.getStringExtra("title"));
		tap(ui.gridView, 10, 10);
		assertEquals("1011", nextScreen(ui, RadioListUI.class).getStringExtra("cid"));

		// a category without channels shows an empty grid that only pulls down
		ContentListUI empty = open(ContentListUI.class, "4", "儿童");
		// A category with no channels ends its refresh and refuses a pullUp.
		StubServerRule.waitFor(() -> empty.contentItems.isEmpty() && !empty.gridView.isRefreshing());
		assertFalse(empty.gridView.pullUp());
	}

	@Test
	public void anAlbumPagesAndPlaysFromTheTappedRow() throws Exception {
		activated();
		AudioListUI ui = open(AudioListUI.class, "1001", "经典老歌");
		// Waits for both audioItems and dataSource before any tap is made.
		StubServerRule.waitFor(() -> ui.audioItems.size() == 10 && ui.dataSource != null);
		assertTrue(ui.listView.pullUp());
		// The second page brings playerItems to 12, the whole playlist the service receives.
		StubServerRule.waitFor(() -> ui.playerItems.size() == 12);

		// the list's first row sits below the pull-to-refresh header: position 3 is row 2
		tap(ui.listView, 3, 2);
		nextScreen(ui, PlayingUI.class);
		// Row 2 of the 12 starts the service at position 2, the third title.
		startPlayer(2);
		assertEquals(12, player.playlist.size());
		assertEquals("我只在乎你", playing());

		AudioListUI empty = open(AudioListUI.class, "1004", "摇滚现场");
		StubServerRule.waitFor(() -> empty.audioItems.isEmpty() && !empty.listView.isRefreshing());
		// An empty album refuses to page, as an empty category does.
		assertFalse(empty.listView.pullUp());
	}

	@Test
	public void aStationsPlaylistPlays() throws Exception {
		activated();
		RadioListUI ui = open(RadioListUI.class, "1011", "音乐广播");
		StubServerRule.waitFor(() -> ui.audioItems.size() == 3 && ui.dataSource != null);
		assertEquals("音乐广播", ((TextView) ui.findViewById(R.id.title)).getText().toString());

		// Position 2 is row 1, shifted by the header. The service receives all three stations and
		// plays the second.
		tap(ui.listView, 2, 1);
		nextScreen(ui, PlayingUI.class);
		startPlayer(1);
		assertEquals(Arrays.asList("早安音乐", "午间音乐", "晚间音乐"), titles());
		assertEquals("午间音乐", playing());
	}

	@Test
	public void aListThatFailsToLoadEndsItsRefresh() {
		AudioListUI ui = open(AudioListUI.class, "1001", "经典老歌");
		// no device is activated, so the server refuses the request
		StubServerRule.waitFor(() -> !ui.listView.isRefreshing());
		assertTrue(ui.audioItems.isEmpty());
		// This failure ends the refresh without raising any alert dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playbackRunsInTheBackgroundWithItsNotification() throws Exception {
		// The playlist is set through the binder, then a start with position 0 plays its first
		// item.
		IPlayer binder = PlayerStub.asInterface(player.onBind(null));
		binder.setPlaylist(new ArrayList<>(Arrays.asList(
				new PlayerItem("1", "早安音乐", "http://audio.kaolafm.example/1.mp3", "音乐广播", "主播甲", "1000"),
				new PlayerItem("2", "午间音乐", "http://audio.kaolafm.example/2.mp3", "音乐广播", "主播乙", "1000"))), 1);
		player.onStartCommand(new Intent(app, PlayerService.class).putExtra("position", 0), 0, 1);
		ShadowLooper.idleMainLooper();
		assertTrue(binder.isPlaying());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The playing notification uses id 10001, and its ticker is the current title.
		Notification shown = shadowOf(notifications).getNotification(10001);
		assertEquals("早安音乐", shown.tickerText.toString());

		binder.pause();
		assertFalse(binder.isPlaying());
		binder.play();
		assertTrue(binder.isPlaying());
		// The looper is idled after next and previous before the title is read.
		binder.next();
		ShadowLooper.idleMainLooper();
		assertEquals("午间音乐", binder.currentTitle());
		assertTrue(binder.isPlaying());
		binder.previous();
		ShadowLooper.idleMainLooper();

		// the end of a programme moves on to the next; the end of the last one stops there
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("午间音乐", binder.currentTitle());
		assertTrue(binder.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(binder.isPlaying());

		// after a release the notification goes, and the next start plays again
		binder.release();
		assertNull(shadowOf(notifications).getNotification(10001));
		player.onStartCommand(new Intent(app, PlayerService.class).putExtra("position", 0), 0, 2);
		ShadowLooper.idleMainLooper();
		assertTrue(binder.isPlaying());
		assertEquals("早安音乐", binder.currentTitle());

		// a start past the end of the list is ignored
		player.onStartCommand(new Intent(app, PlayerService.class).putExtra("position", 5), 0, 3);
		// currentTitle then returns the empty string rather than the earlier title.
		assertEquals("", binder.currentTitle());
	}
}
