/*
 * Robolectric tests that drive the message centre, the chat with a secretary, quoted-blog and
 * picture viewers, the news feed with its car card, the notices list and the car-series picker
 * against a stub server held by a JUnit rule. Each test seeds server tables or the local message
 * cache, builds an activity, waits on its pull list or adapter, and then checks views, started
 * intents, alerts, toasts and the rows the app wrote back to the server store. The @Before method
 * logs a member in and creates one secretary, and the helpers share that member id and secretary.
 * As a result, message() always adds a message between that pair, and chat() always opens the
 * conversation with her. chat() adds the extras the screen reads and returns only after the first
 * refresh has ended, so its callers can assert on loaded messages straight away.
 */
package com.caldevo.mi.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static com.caldevo.mi.testing.StubServerRule.press;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.DeviceContent;
import com.caldevo.mi.LoginMainUI;
import com.caldevo.mi.LoginNormalUI;
import com.caldevo.mi.R;
import com.caldevo.mi.VideoViewUI;
import com.caldevo.mi.cache.MsgCacheDao;
import com.caldevo.mi.mi.WzInputUI;
import com.caldevo.mi.mi.WzSearchUI;
import com.caldevo.mi.services.MsgDownloadService;
import com.caldevo.mi.show.BlogPicViewUI;
import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.zyong.NewsImformationUI;
import com.caldevo.model.MsgItem;
import com.caldevo.model.SecretaryBlog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.MessageCommands;
import stubserver.SecretaryCommands;

/** The message centre, the chat, blogs quoted in it, the news feed, notifications, car series. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * JUnit builds a new test object for each test method, so each test gets a new rule instance,
	 * and its server field is the store that the helpers seed and read back.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private Activity app;
	/**
	 * Kept as the raw Object from the log-in map and turned into text with String.valueOf wherever
	 * an extra or a cache key needs a string.
	 */
	private Object memberId;
	/**
	 * The secretary map made in setup. Its id is the default partner of message() and chat(), and
	 * the avatar entry is put into this returned map only after newSecretary has run.
	 */
	private Map<String, Object> mei;

	@Before
	public void loggedIn() {
		StubServerRule.device();
		// Only member_id is kept from the map that loggedIn returns.
		memberId = Members.loggedIn(servers.server, RuntimeEnvironment.getApplication()).get("member_id");
		mei = SecretaryCommands.newSecretary(servers.server, "小美");
		mei.put("avatar", "http://img.example/mei.png");
	}

	/**
	 * Initiator 2 marks a message from the secretary, as the voice test's her-voice row at index 0
	 * shows. desc, image and audio may each be null, and an audio-only message has only the last
	 * one set.
	 */
	private Map<String, Object> message(int initiator, String desc, String image, String audio) {
		return MessageCommands.addMessage(servers.server, memberId, mei.get("id"), initiator, desc, image, audio);
	}

	/**
	 * Returns the store's list itself, so tests can both read what the app sent and add rows such
	 * as likes or violations for the app to read later.
	 */
	private List<Map<String, Object>> rows(String table) {
		return servers.server.store.table(table);
	}

	/**
	 * Pops the next activity started from this one, so each call uses up one intent. Robolectric
	 * returns null when none is queued.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Presses 确定, which these dialogs put on the negative button. */
	private static void confirm() {
		press(DialogInterface.BUTTON_NEGATIVE);
	}

	/**
	 * The secretary extras are added to the caller's intent, so a test can put its own extras,
	 * such as a quoted blog, on it first. setup() runs the activity up to resume, and the wait for
	 * the pull list to stop refreshing means the first page is in msgItems before any assert.
	 */
	private MsgSendUI chat(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), MsgSendUI.class).putExtra("secretary_id", String.valueOf(mei.get("id")))
				.putExtra("secretary_name", "小美");
		MsgSendUI ui = Robolectric.buildActivity(MsgSendUI.class, intent).setup().get();
		waitFor(() -> !ui.pullList.isRefreshing());
		return ui;
	}

	/**
	 * Builds a fresh row view from the adapter instead of finding it on screen, so position is the
	 * index in msgItems and works without any layout pass.
	 */
	private static View row(MsgSendUI ui, int position) {
		return ui.adapter.getView(position, null, (ListView) ui.pullList.j());
	}

	/**
	 * Creates the parent folders and then writes exactly four bytes; the gallery-photo test checks
	 * that the uploaded image_bytes has that length of 4.
	 */
	private static void write(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { 1, 2, 3, 4 });
		}
	}

	// One row per secretary with her last message; a row opens the chat, its avatar her profile.
	@Test
	public void messageCentreListsEachSecretaryOnceAndOpensChatOrProfile() {
		// A second secretary makes two conversations, so three messages spread over two
		// secretaries must still give exactly two rows.
		Map<String, Object> li = SecretaryCommands.newSecretary(servers.server, "小丽");
		message(2, "早上好", null, null);
		MessageCommands.addMessage(servers.server, memberId, li.get("id"), 2, null, null, "http://files.example/a.mp3");
		message(1, "谢谢", null, null);
		FragmentMsg ui = Robolectric.buildActivity(FragmentMsg.class).setup().get();
		waitFor(() -> ui.adapter.getCount() == 2);

		ListView list = (ListView) ui.pullList.j();
		View first = ui.adapter.getView(0, null, list);
		// The newest message decides both order and text: 谢谢 was added last, to mei, so her row
		// comes first and shows it instead of the older 早上好.
		assertEquals("谢谢", ((TextView) first.findViewById(R.id.content)).getText().toString());
		// The other secretary's only message has audio and no text, so her row shows the [语音]
		// placeholder.
		assertEquals("[语音]", ((TextView) ui.adapter.getView(1, null, list).findViewById(R.id.content)).getText().toString());
		list.performItemClick(first, 0, 0);
		Intent chat = next(ui);
		assertEquals(MsgSendUI.class.getName(), chat.getComponent().getClassName());
		assertEquals(String.valueOf(mei.get("id")), chat.getStringExtra("secretary_id"));
		assertEquals("小美", chat.getStringExtra("secretary_name"));
		// The avatar has its own click target, so it opens the profile screen and not the chat.
		first.findViewById(R.id.avatar).performClick();
		assertEquals(MiIntroUI.class.getName(), next(ui).getComponent().getClassName());

		// A new message comes in: the refresh broadcast (or a pull) reloads the list.
		MessageCommands.addMessage(servers.server, memberId, li.get("id"), 2, "在吗", null, null);
		// After this broadcast the first item must be li's new 在吗, which proves the list was
		// reloaded and re-sorted by the newest message.
		ui.sendBroadcast(new Intent("com.caldevo.mi.action.msg.refresh"));
		waitFor(() -> "在吗".equals(ui.msgItems.get(0).getDesc()));
		// pullDown returns true when a refresh starts. The wait then checks that the reload still
		// gives one row per secretary, which is two.
		assertTrue(ui.pullList.pullDown());
		waitFor(() -> !ui.pullList.isRefreshing() && ui.adapter.getCount() == 2);
	}

	// Ten at a time, older pages on a pull down, a refresh broadcast reloads the newest.
	@Test
	public void chatShowsHistoryInPagesAndRefreshesOnBroadcast() {
		// Twelve messages with alternating initiators: i=1 gives 1%2+1 = 2, and i=2 gives 1.
		for (int i = 1; i <= 12; i++) {
			message(i % 2 + 1, "m" + i, null, null);
		}
		MsgSendUI ui = chat(new Intent());
		// The first page is the ten newest, m3 to m12, in ascending order, so index 0 holds the
		// oldest one shown.
		assertEquals(10, ui.msgItems.size());
		assertEquals("m3", ui.msgItems.get(0).getDesc());
		assertEquals("m12", ui.msgItems.get(9).getDesc());

		// Pulling down loads the two older messages, m1 and m2, in front of the page, which makes
		// twelve.
		assertTrue(ui.pullList.pullDown());
		waitFor(() -> ui.msgItems.size() == 12);
		assertEquals("m1", ui.msgItems.get(0).getDesc());

		message(2, "m13", null, null);
		// A refresh broadcast appends the new m13 at the end of the list instead of replacing the
		// history already loaded.
		ui.sendBroadcast(new Intent("com.caldevo.mi.action.msg.refresh"));
		waitFor(() -> "m13".equals(ui.msgItems.get(ui.msgItems.size() - 1).getDesc()));
	}

	// Offline, the chat is read from the local cache.
	@Test
	public void offlineTheChatIsReadFromTheCache() {
		MsgCacheDao cache = MsgCacheDao.getInstance(RuntimeEnvironment.getApplication());
		// Three cached rows for this member and mei. The server holds no messages for them, so
		// anything shown must come from the cache.
		for (int id = 80001; id <= 80003; id++) {
			MsgItem item = new MsgItem();
			item.setId(id);
			item.setSecretary_id((Integer) mei.get("id"));
			item.setInitiator(2);
			item.setDesc("c" + id);
			cache.insertMessage(item, String.valueOf(memberId));
		}
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Robolectric reports no connection when the active network info is null, and with that
		// the screen is expected to set offlineMode.
		shadowOf(network).setActiveNetworkInfo(null);
		MsgSendUI ui = chat(new Intent());
		waitFor(() -> ui.msgItems.size() == 3);
		// Cached messages come back in ascending id order, so c80001 comes first.
		assertEquals("c80001", ui.msgItems.get(0).getDesc());
		assertTrue(ui.offlineMode);
	}

	// A short cache page with the network up asks the server for the older page (not the cache again).
	@Test
	public void olderPageMissingFromTheCacheComesFromTheServer() {
		MsgCacheDao cache = MsgCacheDao.getInstance(RuntimeEnvironment.getApplication());
		// Fifteen server messages. The id in each returned map is set to 70000+i, and only m6 to
		// m15 are copied into the cache, through a Gson round trip that turns the map into a
		// MsgItem.
		for (int i = 1; i <= 15; i++) {
			Map<String, Object> row = message(2, "m" + i, null, null);
			row.put("id", 70000 + i);
			if (i > 5) {
				cache.insertMessage(new Gson().fromJson(new Gson().toJson(row), MsgItem.class), String.valueOf(memberId));
			}
		}
		MsgSendUI ui = chat(new Intent());
		// The asserted offlineMode shows that the first page was served from the ten cached rows.
		assertTrue(ui.offlineMode);
		// The cache holds nothing older than m6, so reaching 15 items with m1 first shows that m1
		// to m5 came from the server.
		assertTrue(ui.pullList.pullDown());
		waitFor(() -> ui.msgItems.size() == 15);
		assertEquals("m1", ui.msgItems.get(0).getDesc());
	}

	// A loaded chat starts the download that caches the 50 newest messages with the member's
	// secretary page by page, and leaves those with another secretary alone; new messages on top of a
	// full cache push the oldest out.
	@Test
	public void chatStartsTheDownloadThatCachesTheFiftyNewest() {
		String member = String.valueOf(memberId), secretary = String.valueOf(mei.get("id"));
		UserDataStore.putString2(RuntimeEnvironment.getApplication(), "secretary_id", secretary);
		MsgCacheDao cache = MsgCacheDao.getInstance(RuntimeEnvironment.getApplication());
		// A cached message with secretary 999 belongs to another conversation. The last assert
		// checks that the download leaves it alone.
		MsgItem other = new MsgItem();
		other.setId(999999);
		other.setSecretary_id(999);
		cache.insertMessage(other, member);
		List<Object> ids = new ArrayList<>();
		// Sixty messages is ten more than the cache keeps. ids collects the server ids in send
		// order, so ids.get(59) is the newest.
		for (int i = 1; i <= 60; i++) {
			ids.add(message(2, "m" + i, null, null).get("id"));
		}
		chat(new Intent());
		// Robolectric only records the service intent, so the test builds the service from it and
		// delivers the start command itself.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MsgDownloadService.class.getName(), download.getComponent().getClassName());
		ServiceController<MsgDownloadService> service = Robolectric.buildService(MsgDownloadService.class, download).create();
		service.startCommand(0, 1);
		waitFor(() -> cache.queryMessages(member, secretary, -1, 100).size() == 50);
		List<MsgItem> kept = cache.queryMessages(member, secretary, -1, 100);
		// The cache returns the newest first: kept[0] is message 60 (index 59) and kept[49] is
		// message 11 (index 10), so messages 1 to 10 were not kept.
		assertEquals(ids.get(59), kept.get(0).getId());
		assertEquals(ids.get(10), kept.get(49).getId());

		// Five more messages make 65. A second start command (startId 2) should add them and push
		// the five oldest out, so the last one kept becomes message 16 (index 15) while the count
		// stays at 50.
		for (int i = 61; i <= 65; i++) {
			ids.add(message(2, "m" + i, null, null).get("id"));
		}
		service.startCommand(0, 2);
		waitFor(() -> ids.get(64).equals(cache.queryMessages(member, secretary, -1, 100).get(0).getId()));
		kept = cache.queryMessages(member, secretary, -1, 100);
		assertEquals(50, kept.size());
		assertEquals(ids.get(15), kept.get(49).getId());
		assertEquals(1, cache.queryMessages(member, "999", -1, 100).size());
	}

	// A text quoting a blog; an empty text is not sent; the quoted blog opens RefBlogUI.
	@Test
	public void textQuotingABlogIsSentAndEmptyTextIsNot() {
		// A blog with id 55 and one image, passed to the chat as the mSecretaryBlog extra.
		SecretaryBlog blog = new Gson().fromJson("{\"id\":55,\"content\":\"周末去哪\",\"default_image\":\"http://img.example/b.jpg\"}",
				SecretaryBlog.class);
		MsgSendUI ui = chat(new Intent().putExtra("mSecretaryBlog", blog));
		// The quote panel is shown because the extra is present.
		assertEquals(View.VISIBLE, ui.blogLayout.getVisibility());

		// With the input empty, the send button raises an alert and nothing reaches the server's
		// messages table.
		ui.switchButton.performClick();
		assertEquals("请输入留言内容", alert());
		assertTrue(rows("messages").isEmpty());

		ui.inputEdit.setText("带我去");
		assertEquals(View.VISIBLE, ui.switchButton.getVisibility());
		ui.switchButton.performClick();
		// The chat had no history, so the sent message is item 0, and a sendStatus of 0 is the
		// state this test waits for before it reads the server.
		waitFor(() -> ui.msgItems.get(0).getSendStatus() == 0);
		Map<String, Object> sent = rows("messages").get(0);
		assertEquals("带我去", sent.get("desc"));
		// The server row carries the text in desc and the quote under content.blog_info.blog_id,
		// which the nested casts walk to reach 55.
		assertEquals(55, ((Map<?, ?>) ((Map<?, ?>) sent.get("content")).get("blog_info")).get("blog_id"));
		// After a send the quote panel is hidden, the blog is cleared and the input is emptied, so
		// the next message goes out without the quote.
		assertEquals(View.GONE, ui.blogLayout.getVisibility());
		assertNull(ui.blog);
		assertEquals("", ui.inputEdit.getText().toString());

		// Clicking the quoting message opens RefBlogUI with the blog id as the string 55.
		row(ui, 0).performClick();
		Intent detail = next(ui);
		assertEquals(RefBlogUI.class.getName(), detail.getComponent().getClassName());
		assertEquals("55", detail.getStringExtra("blog_id"));
	}

	// Hold to talk, release to send; the own voice plays at once, the secretary's from the cache.
	@Test
	public void voiceIsRecordedSentAndPlayed() throws IOException {
		// One audio-only message from the secretary sits at index 0, and the voice sent below
		// becomes index 1.
		message(2, null, null, "http://files.example/v1.mp3");
		MsgSendUI ui = chat(new Intent());
		// In this mode the hold-to-talk button replaces the text input.
		ui.photoButton.performClick();
		assertEquals(View.VISIBLE, ui.holdToTalkButton.getVisibility());
		assertEquals(View.GONE, ui.inputEdit.getVisibility());

		// A long click starts recording and shows the recording panel. An ACTION_UP on the pressed
		// button ends it, hides the panel and sends the recording.
		ui.holdToTalkButton.performLongClick();
		assertEquals(View.VISIBLE, ui.audioLayout.getVisibility());
		ui.holdToTalkButton.setPressed(true);
		// The arguments are down time 0, event time 0, ACTION_UP, x 0, y 0 and meta state 0; only
		// the action matters here.
		ui.holdToTalkButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.GONE, ui.audioLayout.getVisibility());
		waitFor(() -> ui.msgItems.get(1).getSendStatus() == 0);
		assertTrue(((byte[]) rows("messages").get(1).get("audio_bytes")).length > 0);

		String own = ui.msgItems.get(1).getAudio();
		// ShadowMediaPlayer needs media info for each data source before it can play it. Here the
		// duration is 500 ms and the preparation delay is 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(own), new ShadowMediaPlayer.MediaInfo(500, 0));
		TextView ownVoice = (TextView) row(ui, 1).findViewById(R.id.secretary_word_item_list_txt);
		ownVoice.performClick();
		idle();
		assertTrue(ui.isPlaying);
		// The own voice animates the right-hand compound drawable (index 2), and the secretary's
		// voice animates the left one (index 0).
		assertTrue(ownVoice.getCompoundDrawables()[2] instanceof AnimationDrawable);

		// Her voice is read from a file under external storage named after the URL's last segment,
		// v1.mp3, so the file is written before her row is clicked.
		File cached = new File(Environment.getExternalStorageDirectory(), "caldevo/mi/cache/v1.mp3");
		write(cached);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(500, 0));
		TextView herVoice = (TextView) row(ui, 0).findViewById(R.id.secretary_word_item_list_txt);
		herVoice.performClick();
		idle();
		assertTrue(ui.isPlaying);
		assertEquals("http://files.example/v1.mp3", ui.lastAudioPath);
		assertTrue(((AnimationDrawable) herVoice.getCompoundDrawables()[0]).isRunning());
		// Advancing the main looper by one second runs past the 500 ms duration. Playback then
		// completes, isPlaying turns false and the animation drawable is replaced.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(ui.isPlaying);
		assertFalse(herVoice.getCompoundDrawables()[0] instanceof AnimationDrawable);
	}

	// A photo from the gallery or the camera is sent as a picture message.
	@Test
	public void photoFromGalleryOrCameraIsSent() throws IOException {
		MsgSendUI ui = chat(new Intent());
		// The camera button opens the photo menu, and its pick entry starts an ACTION_PICK
		// activity for result.
		ui.cameraButton.performClick();
		ui.photoMenu.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
		write(photo);
		// A gallery entry that is gone is refused with a message.
		DeviceContent.install();
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		assertEquals("图片没找到", ShadowToast.getTextOfLatestToast());
		// A file URI to the four-byte photo is accepted and uploaded as one picture message.
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> rows("messages").size() == 1);
		assertEquals(4, ((byte[]) rows("messages").get(0).get("image_bytes")).length);

		ui.photoMenu.getContentView().findViewById(R.id.btn_take_photo).performClick();
		IntentForResult take = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
		// The camera result comes back with null data, so the screen must read the photo from the
		// cameraPath it chose; the test fills that path before replying.
		write(new File(ui.cameraPath));
		shadowOf(ui).receiveResult(take.intent, Activity.RESULT_OK, null);
		waitFor(() -> rows("messages").size() == 2 && ui.msgItems.get(1).getSendStatus() == 0);
	}

	// A picture full screen; a quoted blog's detail with like state, pictures and video.
	@Test
	public void picturesAndQuotedBlogsOpenTheirViewers() {
		// A picture message from the secretary, shown at row 0 of the chat.
		message(2, null, "http://img.example/p.jpg", null);
		MsgSendUI chat = chat(new Intent());
		row(chat, 0).findViewById(R.id.secretary_image_item_list_img).performClick();
		Intent pics = next(chat);
		assertEquals(BlogPicViewUI.class.getName(), pics.getComponent().getClassName());
		// The full-screen viewer gets the picture URL as a one-item picColl array.
		assertArrayEquals(new String[] { "http://img.example/p.jpg" }, pics.getStringArrayExtra("picColl"));

		// The like row links this member to the first blog, so its detail is expected to show the
		// liked icon.
		Object liked = servers.blog(mei.get("id"), 1, "blog1", "http://img.example/1.jpg", "http://img.example/2.jpg").get("id");
		Map<String, Object> like = new LinkedHashMap<>();
		like.put("member_id", memberId);
		like.put("blog_id", liked);
		rows("blog_likes").add(like);
		RefBlogUI pictures = detail(liked);
		// The detail is loaded once its content text is non-empty, and only then are the nickname,
		// like icon and grid checked.
		waitFor(() -> ((TextView) pictures.findViewById(R.id.ref_blog_content)).length() > 0);
		assertEquals("小美", ((TextView) pictures.findViewById(R.id.mystory_nickname)).getText().toString());
		assertEquals(R.drawable.avatar_like_true, shadowOf(((android.widget.ImageView) pictures.findViewById(R.id.ref_is_like))
				.getDrawable()).getCreatedFromResId());
		android.view.ViewGroup grid = pictures.findViewById(R.id.item_imgs_layout);
		// The blog's two images give two grid cells, and clicking the second one passes picindex 1
		// to the viewer.
		assertEquals(2, grid.getChildCount());
		grid.getChildAt(1).findViewById(R.id.item_img).performClick();
		assertEquals(1, next(pictures).getIntExtra("picindex", -1));

		RefBlogUI video = detail(servers.blog(mei.get("id"), 2, "blog2", "http://files.example/v.mp4").get("id"));
		// The play button exists only after the video blog has loaded, so the test waits for it
		// before clicking.
		waitFor(() -> video.findViewById(R.id.item_play_btn) != null);
		video.findViewById(R.id.item_play_btn).performClick();
		Intent play = next(video);
		assertEquals(VideoViewUI.class.getName(), play.getComponent().getClassName());
		assertEquals("http://files.example/v.mp4", play.getStringExtra("videopath"));
		video.findViewById(R.id.back).performClick();
		assertTrue(video.isFinishing());
	}

	/**
	 * Opens RefBlogUI through setup() with the blog id as text plus avatar and nickname extras;
	 * callers wait for the loaded content themselves.
	 */
	private RefBlogUI detail(Object blogId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefBlogUI.class).putExtra("blog_id", String.valueOf(blogId))
				.putExtra("avatar", "http://img.example/mei.png").putExtra("nickName", "小美");
		return Robolectric.buildActivity(RefBlogUI.class, intent).setup().get();
	}

	// The secretary is reported after confirmation, from the title bar or the menu.
	@Test
	public void secretaryIsReportedAfterConfirmation() {
		MsgSendUI ui = chat(new Intent());
		// The title-bar report action asks first, and a row reaches the server's accusations table
		// only after the confirm button.
		ui.findViewById(R.id.myactionbar_tv_jb).performClick();
		confirm();
		waitFor(() -> rows("accusations").size() == 1);
		// An alert starting with 感谢 follows the saved report.
		waitFor(() -> String.valueOf(alert()).startsWith("感谢"));

		ui.findViewById(R.id.myactionbar_btn_more).performClick();
		// The more menu's first entry (which uses the btn_pick_photo id) reports as well.
		ui.voiceMenu.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		confirm();
		waitFor(() -> rows("accusations").size() == 2);
		// The second report names this chat's secretary.
		assertEquals(mei.get("id"), rows("accusations").get(1).get("secretary_id"));
		// The title bar's back key closes the chat.
		ui.findViewById(R.id.myactionbar_btn_back).performClick();
		assertTrue(ui.isFinishing());
	}

	// News in pages, an article, the car card's inputs, the violations, the notifications.
	@Test
	public void newsFeedPagesAndItsCarCardLeadOn() {
		// Twelve news items: ten arrive on the first page, one pull up loads the last two, and a
		// third pull returns false because there is no further page.
		for (int i = 1; i <= 12; i++) {
			MessageCommands.addNews(servers.server, "news" + i, "http://img.example/n.jpg", "http://img.example/mei.png");
		}
		// A notice that the notifications screen must list at the end of the test.
		MessageCommands.addNotice(servers.server, 0, "系统维护");
		CarsNewsUI ui = Robolectric.buildActivity(CarsNewsUI.class).setup().get();
		waitFor(() -> ui.adapter.getCount() == 10);
		assertTrue(ui.pullList.pullUp());
		waitFor(() -> ui.adapter.getCount() == 12);
		assertFalse(ui.pullList.pullUp());

		ListView list = (ListView) ui.pullList.j();
		// Row 0 holds the newest article, news12, and the car card whose parts are tested below.
		View first = ui.adapter.getView(0, null, list);
		first.findViewById(R.id.view_empty).performClick();
		Intent article = next(ui);
		assertEquals(NewsImformationUI.class.getName(), article.getComponent().getClassName());
		assertEquals("news12", article.getStringExtra("NEWSTITLE"));
		// The article URL ends with the id of the twelfth news row, so it points at the same item
		// as the title.
		assertTrue(article.getStringExtra("URLCARSNEWS").endsWith("/News/Index/" + rows("news").get(11).get("id")));

		first.findViewById(R.id.view_row_mid).performClick();
		// Request code 201 identifies the car input screen's result.
		IntentForResult input = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(WzInputUI.class.getName(), input.intent.getComponent().getClassName());
		assertEquals(201, input.requestCode);
		// Robolectric also queues activities started for result in the plain started list.
		// Draining it here keeps the later peek from seeing this intent.
		next(ui);

		// The member has no car yet, so the violation lookup is refused with a toast.
		first.findViewById(R.id.view_divider_mid).performClick();
		assertEquals("请先填写您的爱车信息", ShadowToast.getTextOfLatestToast());
		// The member's car is plate 粤 plus B12345, and the violation row uses the joined plate
		// 粤B12345 so that the lookup can match it.
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", 501);
		car.put("status", 1);
		car.put("car_city", "粤");
		car.put("car_no", "B12345");
		servers.server.store.members.get(memberId).put("member_cars", car);
		Map<String, Object> violation = new LinkedHashMap<>();
		violation.put("plate", "粤B12345");
		violation.put("act", "闯红灯");
		rows("illegal").add(violation);
		// The stored id 501 matches the car's id.
		UserDataStore.putString2(ui, "id", "501");
		first.findViewById(R.id.view_divider_mid).performClick();
		// The lookup runs asynchronously, so the test waits until a screen has been started.
		waitFor(() -> shadowOf(ui).peekNextStartedActivity() != null);
		Intent found = next(ui);
		assertEquals(WzSearchUI.class.getName(), found.getComponent().getClassName());
		// WzSearchUI gets the one matching violation in its list extra.
		assertEquals(1, found.getParcelableArrayListExtra("list").size());

		assertEquals(View.VISIBLE, first.findViewById(R.id.view_divider_top).getVisibility());
		first.findViewById(R.id.view_divider_top).performClick();
		Intent notices = next(ui);
		assertEquals(CarsNewsEnd.class.getName(), notices.getComponent().getClassName());
		// The notices screen is built from the intent the card started and is expected to list the
		// single notice.
		CarsNewsEnd end = Robolectric.buildActivity(CarsNewsEnd.class, notices).setup().get();
		waitFor(() -> end.listView.getAdapter() != null && end.listView.getAdapter().getCount() == 1);
		View notice = end.listView.getAdapter().getView(0, null, end.listView);
		assertEquals("系统维护", ((TextView) notice.findViewById(R.id.car_news_message)).getText().toString());
	}

	// A failed request ends the refresh, so the list can be pulled again; a pull up with no page
	// further ends at once.
	@Test
	public void failedNewsRequestStopsTheSpinner() {
		// Every request fails from here on.
		servers.unreachable();
		CarsNewsUI ui = Robolectric.buildActivity(CarsNewsUI.class).setup().get();
		waitFor(() -> !ui.pullList.isRefreshing());
		// The failure raises an alert starting with 发送失败, and the spinner still stops.
		assertTrue(String.valueOf(alert()).startsWith("发送失败"));
		FragmentMsg centre = Robolectric.buildActivity(FragmentMsg.class).setup().get();
		waitFor(() -> !centre.pullList.isRefreshing());
		// The pull up is accepted but ends at once, because there is no further page.
		assertTrue(centre.pullList.pullUp());
		assertFalse(centre.pullList.isRefreshing());
	}

	// The series of a brand from the bundled cars.db; a pick is stored and returned.
	@Test
	public void carSeriesOfABrandIsPicked() {
		// The bundled database is copied before the screen opens, because the screen reads its
		// series from it.
		new com.caldevo.mi.cache.CarsDbHelper(RuntimeEnvironment.getApplication()).ensureDatabaseCopied();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsSelectListUI.class).putExtra("p_id", 1).putExtra("name", "奥迪");
		CarsSelectListUI ui = Robolectric.buildActivity(CarsSelectListUI.class, intent).setup().get();
		assertEquals("奥迪", ((TextView) ui.findViewById(R.id.myactionbar_title)).getText().toString());
		// The brand with p_id 1 has three series in the bundled data.
		assertEquals(3, ui.carsItems.size());
		ListView list = ui.findViewById(R.id.carListview);
		// Picking a series stores its name and id as strings, answers RESULT_OK and finishes.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(ui.carsItems.get(0).getName(), UserDataStore.getString2(ui, "car_name"));
		assertEquals(String.valueOf(ui.carsItems.get(0).getId()), UserDataStore.getString2(ui, "car_id"));
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertTrue(ui.isFinishing());
	}

	// An expired session leads to the log-in screen (LoginNormalUI, or LoginMainUI from the notifications).
	@Test
	public void expiredSessionLeadsToTheLogIn() {
		// Closing the session under the stored key makes the server treat the next request as
		// expired.
		servers.server.store.closeSession(UserDataStore.getString2(RuntimeEnvironment.getApplication(), "sessionKey"));
		FragmentMsg centre = Robolectric.buildActivity(FragmentMsg.class).setup().get();
		waitFor(() -> "会话已过期，请重新登录".equals(alert()));
		confirm();
		// Confirming sends the message centre to LoginNormalUI and finishes it.
		assertEquals(LoginNormalUI.class.getName(), next(centre).getComponent().getClassName());
		assertTrue(centre.isFinishing());

		// The reset clears the last alert so the next wait sees only the notices screen's alert.
		ShadowAlertDialog.reset();
		CarsNewsEnd end = Robolectric.buildActivity(CarsNewsEnd.class).setup().get();
		waitFor(() -> alert() != null);
		confirm();
		// From the notices screen the log-in goes to LoginMainUI instead.
		assertEquals(LoginMainUI.class.getName(), next(end).getComponent().getClassName());
		assertTrue(end.isFinishing());
	}
}
