/*
 * Robolectric tests drive the secretary profile screen (MiIntroUI) and the blog list screen
 * (BlogListUI) against the stub servers. Before each test, signIn signs a member in, gives the
 * member an own secretary and creates a second one, "other". The helpers open a screen with an
 * intent that carries "secretary_id" and wait for fields filled by the server's answer. Tests then
 * check the views, the intents the screens start, the stub server's tables and the values kept in
 * UserDataStore.
 */
package com.caldevo.mi.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldevo.mi.R;
import com.caldevo.mi.VideoViewUI;
import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.SecretaryBlog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.SecretaryCommands;

/** A secretary's profile (info, video, countdown, add as pilot, message) and her blog list. */
@RunWith(RobolectricTestRunner.class)
public class SecretaryProfileTest {

	/**
	 * The stub servers the screens talk to; tests add rows through servers.blog and
	 * servers.server.store and switch reachability with unreachable and reachable.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The signed-in member, the member's own secretary (also kept in user data) and a second
	 * secretary whose screens most tests open.
	 */
	private Map<String, Object> member;
	private Map<String, Object> own;
	private Map<String, Object> other;

	/**
	 * The member must exist before own is set as its "secretary"; the stored id and avatar give
	 * the starting values that the first test checks are left alone.
	 */
	@Before
	public void signIn() {
		member = Members.loggedIn(servers.server, app);
		own = SecretaryCommands.newSecretary(servers.server, "小蜜");
		own.put("avatar", "http://img.example/own.png");
		member.put("secretary", own);
		UserDataStore.putString2(app, "secretary_id", String.valueOf(own.get("id")));
		UserDataStore.putString2(app, "secretary_avatar", "http://img.example/own.png");
		other = SecretaryCommands.newSecretary(servers.server, "小美");
		other.put("avatar", "http://img.example/mei.png");
		other.put("introduce", "爱笑的小美");
	}

	/**
	 * The extras are flat key/value pairs, so {"statue", "0"} puts statue=0; an odd count throws
	 * at extras[i + 1].
	 */
	private MiIntroUI profile(Map<String, Object> secretary, String... extras) {
		Intent intent = new Intent(app, MiIntroUI.class).putExtra("secretary_id", String.valueOf(secretary.get("id")));
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup() runs the activity through create, start and resume, which starts the profile
		// request; waiting on ui.secretary means the answer has arrived.
		MiIntroUI ui = Robolectric.buildActivity(MiIntroUI.class, intent).setup().get();
		StubServerRule.waitFor(() -> ui.secretary != null);
		return ui;
	}

	/**
	 * Throws ClassCastException if the view with that id is not a TextView.
	 */
	private static String text(Activity ui, int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	@Test
	public void anotherSecretarysProfileLeavesTheOwnSecretaryAlone() {
		servers.blog(other.get("id"), 1, "今天去了海边", "http://img.example/sea.png");
		MiIntroUI ui = profile(other);
		// The latest blog text in R.id.extra comes with a later answer than the secretary, so it
		// needs a wait of its own.
		StubServerRule.waitFor(() -> text(ui, R.id.extra).length() > 0);
		assertEquals("小美", text(ui, R.id.secretary_title));
		assertEquals("爱笑的小美", text(ui, R.id.introduce));
		assertEquals("今天去了海边", text(ui, R.id.extra));
		assertEquals("http://img.example/own.png", UserDataStore.getString2(app, "secretary_avatar"));

		// After own's avatar changes, opening the own profile must write the new avatar into user
		// data, while another secretary's profile must not.
		own.put("avatar", "http://img.example/own2.png");
		profile(own);
		assertEquals("http://img.example/own2.png", UserDataStore.getString2(app, "secretary_avatar"));
	}

	@Test
	public void anEncounterIsAddedAsPilotOnce() {
		// An encounter row for the member and "other", status 0, stamped with the current second;
		// the screen's extras repeat its id and time.
		Map<String, Object> encounter = new LinkedHashMap<>();
		encounter.put("id", servers.server.store.nextId());
		encounter.put("member_id", member.get("member_id"));
		encounter.put("secretary_id", other.get("id"));
		encounter.put("status", 0);
		encounter.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		servers.server.store.table("encounters").add(encounter);
		String[] extras = { "statue", "0", "member_encounter_id", String.valueOf(encounter.get("id")),
				"ctime", (String) encounter.get("ctime") };
		MiIntroUI ui = profile(other, extras);
		// The pattern allows 23 or 24 hours because the encounter time is now and a moment passes
		// before the countdown shows.
		assertTrue(ui.countdownText.getText().toString().matches("2[34]小时\\d\\d分\\d\\d秒后\n她将会消失"));
		// A send that fails can be tried again.
		servers.unreachable();
		ui.addButtonText.performClick();
		StubServerRule.waitFor(() -> StubServerRule.alert() != null);
		assertTrue(ui.addButtonText.isEnabled());
		servers.reachable();
		ui.addButtonText.performClick();
		StubServerRule.waitFor(() -> !ui.canAdd);
		assertEquals("添加成功", ui.addButtonText.getText().toString());
		// One pilot row after success, and the encounter row's status moves from 0 to 2.
		assertEquals(1, servers.server.store.table("pilots").size());
		assertEquals(2, encounter.get("status"));

		// Opening the profile again with the same extras and tapping the icon answers "已添加" with a
		// toast and adds no second pilot row.
		MiIntroUI again = profile(other, extras);
		again.addIcon.performClick();
		StubServerRule.waitFor(() -> !again.canAdd);
		assertEquals("已添加", again.addButtonText.getText().toString());
		assertEquals("已添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, servers.server.store.table("pilots").size());
	}

	@Test
	public void messageGoesToHerChatAndHerBlogsOpen() {
		MiIntroUI ui = profile(other);
		ui.findViewById(R.id.msg_text).performClick();
		Intent chat = shadowOf(ui).getNextStartedActivity();
		assertEquals(MsgSendUI.class.getName(), chat.getComponent().getClassName());
		assertEquals(String.valueOf(other.get("id")), chat.getStringExtra("secretary_id"));
		assertEquals("小美", chat.getStringExtra("secretary_name"));

		// Her blog list; an OK from it (a reply sent) closes the profile too.
		ui.findViewById(R.id.video_list_button).performClick();
		// The blog list is started for a result, and a RESULT_OK from it finishes the profile as
		// well.
		IntentForResult blogs = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(BlogListUI.class.getName(), blogs.intent.getComponent().getClassName());
		assertEquals(String.valueOf(other.get("id")), blogs.intent.getStringExtra("secretary_id"));
		shadowOf(ui).receiveResult(blogs.intent, Activity.RESULT_OK, null);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void anUncachedIntroVideoStreamsAndPlays() {
		// The video address lies under the stub server's base, so the screen streams it from
		// there; the wait covers the time before the path is set.
		String video = servers.server.base() + "/files/mei_intro.mp4";
		other.put("video", video);
		MiIntroUI ui = profile(other);
		ShadowVideoView player = shadowOf((VideoView) ui.videoView);
		StubServerRule.waitFor(() -> player.getVideoPath() != null);
		assertEquals(video, player.getVideoPath());
		ui.playButton.performClick();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
	}

	/**
	 * Waits for at least one loaded blog; openBlogs does not wait, which the empty-list case
	 * needs.
	 */
	private BlogListUI blogs() {
		BlogListUI ui = openBlogs();
		StubServerRule.waitFor(() -> ui.blogs.size() > 0);
		return ui;
	}

	private BlogListUI openBlogs() {
		Intent intent = new Intent(app, BlogListUI.class).putExtra("secretary_id", String.valueOf(other.get("id")))
				.putExtra("nickname", "小美").putExtra("avatar", "http://img.example/mei.png");
		return Robolectric.buildActivity(BlogListUI.class, intent).setup().get();
	}

	/** Row i of the list, as the list shows it. */
	private static View row(BlogListUI ui, int i) {
		// Builds row i the way the list's adapter builds it, with no recycled view passed in.
		ListView list = ui.listView.j();
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void blogsComePageByPage() throws InterruptedException {
		// The answer takes the spinner away, and with no blogs the empty text shows.
		BlogListUI none = openBlogs();
		// Once loading stops with no blogs, the spinner is GONE and the empty text VISIBLE; with
		// blogs the empty text is INVISIBLE, not GONE.
		StubServerRule.waitFor(() -> !none.listView.isRefreshing());
		assertEquals(View.GONE, none.findViewById(R.id.loadingLayout).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptyText).getVisibility());
		for (int i = 0; i < 11; i++) {
			servers.blog(other.get("id"), 1, "第" + i + "篇");
		}
		BlogListUI ui = blogs();
		// Of 11 blogs the first page holds 10; the second page holds the last one.
		assertEquals(10, ui.blogs.size());
		assertEquals(View.INVISIBLE, ui.findViewById(R.id.emptyText).getVisibility());
		// A second scroll to the end while the page loads asks for nothing more.
		assertTrue(ui.listView.scrollToLastItem());
		ui.listView.scrollToLastItem();
		StubServerRule.waitFor(() -> ui.blogs.size() == 11);
		Thread.sleep(300);
		StubServerRule.idle();
		assertEquals(11, ui.blogs.size());
		// Blogs come newest first, so "第0篇", added first, is last at index 10.
		assertEquals("第0篇", ui.blogs.get(10).get("SecretaryBlog").getContent());
	}

	@Test
	public void aLikeIsTakenBackWithTheSecondTap() {
		servers.blog(other.get("id"), 1, "今天去了海边");
		BlogListUI ui = blogs();
		// Each tap flips is_like between "1" and "0", swaps the heart drawable, and adds or
		// removes the blog_likes row.
		ImageView heart = row(ui, 0).findViewById(R.id.like_btn);
		heart.performClick();
		StubServerRule.waitFor(() -> "1".equals(ui.blogs.get(0).get("SecretaryBlog").getIs_like()));
		assertEquals(R.drawable.heart_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertEquals(1, servers.server.store.table("blog_likes").size());
		heart.performClick();
		StubServerRule.waitFor(() -> "0".equals(ui.blogs.get(0).get("SecretaryBlog").getIs_like()));
		assertEquals(R.drawable.heart_w, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertTrue(servers.server.store.table("blog_likes").isEmpty());
	}

	// A row's picture opens full screen at that picture, a video blog plays, a reply opens the chat and closes.
	@Test
	public void aRowsPicturesVideoAndReplyLeadOn() {
		// The video blog is added first and the picture blog second; newest first puts the
		// pictures in row 0 and the video in row 1.
		servers.blog(other.get("id"), 2, "海边的视频", "http://video.example/sea.mp4");
		servers.blog(other.get("id"), 1, "今天去了海边", "http://img.example/1.png", "http://img.example/2.png");
		BlogListUI ui = blogs();
		ViewGroup grid = row(ui, 0).findViewById(R.id.picture_grid);
		// Tapping the second picture opens the viewer at index 1 of the blog's two pictures.
		grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent full = shadowOf(ui).getNextStartedActivity();
		assertEquals(1, full.getIntExtra("picindex", -1));
		BlogPicViewUI pictures = Robolectric.buildActivity(BlogPicViewUI.class, full).setup().get();
		ViewPager pager = pictures.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		row(ui, 1).findViewById(R.id.play_btn).performClick();
		Intent video = shadowOf(ui).getNextStartedActivity();
		assertEquals(VideoViewUI.class.getName(), video.getComponent().getClassName());
		assertEquals("http://video.example/sea.mp4", video.getStringExtra("videopath"));

		// A reply opens the chat with the blog attached and ends the list with RESULT_OK, the
		// result the profile test finishes on.
		row(ui, 0).findViewById(R.id.message_btn).performClick();
		Intent chat = shadowOf(ui).getNextStartedActivity();
		assertEquals(MsgSendUI.class.getName(), chat.getComponent().getClassName());
		assertEquals("今天去了海边", ((SecretaryBlog) chat.getSerializableExtra("mSecretaryBlog")).getContent());
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertTrue(ui.isFinishing());
	}
}
