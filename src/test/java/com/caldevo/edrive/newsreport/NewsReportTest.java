/*
 * These Robolectric tests cover the route report screen against a stub server. Before each test, a
 * member logs in and a secretary is created. Each test then adds help records, carrying their
 * destination maps, through TaskCommands, and opens NewsReport. Loading is asynchronous, so open()
 * waits until the pager has an adapter before any page is read. Tapping a destination starts
 * RouteForPushUI with the record's coordinates unchanged.
 */
package com.caldevo.edrive.newsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.caldevo.edrive.R;
import com.caldevo.edrive.nav.RouteForPushUI;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.SecretaryCommands;
import stubserver.TaskCommands;

/** The route report's recommended destinations. */
@RunWith(RobolectricTestRunner.class)
public class NewsReportTest {

	/**
	 * The rule supplies the server that the login, the secretary and the record commands all go
	 * to.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private Application app;
	private Object memberId;
	private Object secretaryId;

	@Before
	public void aMemberWithASecretary() {
		app = RuntimeEnvironment.getApplication();
		// Both ids are used as they come back from the server's maps and are passed on unchanged.
		memberId = Members.loggedIn(servers.server, app).get("member_id");
		secretaryId = SecretaryCommands.newSecretary(servers.server, "小美").get("id");
	}

	// One page per recommendation, newest first; a destination opens the route to it.
	@Test
	public void recommendationsArePagesWithRoutes() {
		// An empty audio string means the record has no audio, which hides the audio button on its
		// page.
		TaskCommands.addHelpRecord(servers.server, memberId, secretaryId, "早", "",
				Arrays.asList(nav("世界之窗", "22.53", "113.97")));
		TaskCommands.addHelpRecord(servers.server, memberId, secretaryId, "晚", "",
				Arrays.asList(nav("深圳湾公园", "22.52", "113.94"), nav("海岸城", "22.51", "113.93")));
		NewsReport report = open();
		assertEquals(2, report.pager.getAdapter().getCount());
		// Page 0 is the record added last ("晚"), since the pages run newest first.
		View page = report.pageViews.get(0);
		assertEquals("海岸城", ((TextView) page.findViewById(R.id.title2)).getText().toString());
		// The record has only two destinations, so the third title slot stays invisible.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.title3).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.audio).getVisibility());

		page.findViewById(R.id.title2).performClick();
		Intent route = shadowOf(report).getNextStartedActivity();
		assertEquals(RouteForPushUI.class.getName(), route.getComponent().getClassName());
		// The coordinates stay as the strings sent to the server, with no number parsing along the
		// way.
		assertEquals("22.51", route.getStringExtra("elat"));
		assertEquals("113.93", route.getStringExtra("elon"));
		assertEquals("海岸城", route.getStringExtra("ename"));

		report.findViewById(R.id.close).performClick();
		assertTrue(report.isFinishing());
	}

	// The secretary's audio plays from the cache.
	@Test
	public void aRecommendationsAudioPlays() throws Exception {
		// The cached file's name matches the last segment of the record's audio address, so the
		// screen plays it from the cache instead of fetching it.
		File cached = new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/r1.amr");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		// The shadow player needs media info for this Uri before it can play: 5000 ms long, with
		// no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(cached.getAbsolutePath())),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		TaskCommands.addHelpRecord(servers.server, memberId, secretaryId, "早", "http://files.example/a/r1.amr",
				Arrays.asList(nav("世界之窗", "22.53", "113.97")));
		NewsReport report = open();
		View audio = report.pageViews.get(0).findViewById(R.id.audio);
		assertEquals(View.VISIBLE, audio.getVisibility());
		audio.performClick();
		idle();
		// The report's own player must be playing once the click's posted work has run.
		assertTrue(report.player.isPlaying());
	}

	private NewsReport open() {
		NewsReport report = Robolectric.buildActivity(NewsReport.class).setup().get();
		// Polls until the asynchronous load has set the pager's adapter.
		StubServerRule.waitFor(() -> report.pager.getAdapter() != null);
		return report;
	}

	/**
	 * Builds one destination with the keys "title", "latY" and "lngX". The coordinates are
	 * strings, and LinkedHashMap keeps the keys in insertion order.
	 */
	private static Map<String, Object> nav(String title, String lat, String lng) {
		Map<String, Object> nav = new LinkedHashMap<>();
		nav.put("title", title);
		nav.put("latY", lat);
		nav.put("lngX", lng);
		return nav;
	}
}
