/*
 * Drives VoiceLaunchFmService with a spoken category and checks what it plays or says. setUp binds
 * PlayerService so the test's player sees what the app plays, adds a radio_devices row that links
 * a device to the stored openid, and creates the service once. say then delivers a start command
 * for each category. answerTo compares the spoken-text list of SpeechSynthesizer before and after,
 * and returns the newest prompt.
 */
package com.caldevo.mi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.fm.PlayerStub;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** "Play <category> radio" by voice: category, its channels, an album's programmes, playing. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLaunchFmServiceTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private IPlayer player;
	private ServiceController<VoiceLaunchFmService> voice;

	@Before
	public void setUp() {
		// playerService registers the service's binder for bindService, and asInterface wraps that
		// same binder, so player reads the same service the app binds.
		player = PlayerStub.asInterface(StubServerRule.playerService().onBind(null));
		Map<String, Object> device = new LinkedHashMap<>();
		device.put("deviceid", "device-1");
		device.put("openid", "openid-1");
		// This row links the device to the stored openid; whatCantBePlayedIsSaid later stores an
		// openid with no row and gets the unknown-error prompt.
		servers.server.store.table("radio_devices").add(device);
		UserDataStore.putString2(app, "openid", "openid-1");
		// The service is created once and reused: every say is another startCommand on the same
		// instance.
		voice = Robolectric.buildService(VoiceLaunchFmService.class).create();
	}

	private void say(String category) {
		voice.withIntent(new Intent(app, VoiceLaunchFmService.class).putExtra("category", category)).startCommand(0, 1);
	}

	/** What the voice prompts said after asking for category. */
	private String answerTo(String category) {
		// Taking the count first lets the wait look for a new prompt and ignore any said earlier;
		// the last entry is the newest prompt.
		int before = SpeechSynthesizer.getSpokenTexts().size();
		say(category);
		StubServerRule.waitFor(() -> SpeechSynthesizer.getSpokenTexts().size() > before);
		List<String> spoken = SpeechSynthesizer.getSpokenTexts();
		return spoken.get(spoken.size() - 1);
	}

	@Test
	public void aCategoryByVoicePlaysAnAlbumOfIt() throws Exception {
		say("相声");
		// The activity start is recorded on the application, because it is started from a service;
		// that is why the intent must also carry FLAG_ACTIVITY_NEW_TASK.
		StubServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		Intent playing = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayingUI.class.getName(), playing.getComponent().getClassName());
		assertTrue((playing.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent start = shadowOf(app).getNextStartedService();
		if (!start.hasExtra("position")) {
			// the service's binding is recorded among the started services too
			start = shadowOf(app).getNextStartedService();
		}
		assertEquals(PlayerService.class.getName(), start.getComponent().getClassName());
		// Position 0 is the album's first programme, whose title and album name the bound player
		// then reports.
		assertEquals(0, start.getIntExtra("position", -1));
		assertEquals("论相声五十年", player.currentTitle());
		assertEquals("郭德纲相声集", player.currentAlbum());
	}

	@Test
	public void whatCantBePlayedIsSaid() {
		assertEquals("没找到您喜欢的内容，请您手工选择", answerTo("体育"));
		// the category has no channels
		assertEquals("没找到您喜欢的内容，请您手工选择", answerTo("儿童"));
		// its only channel is a station
		assertEquals("没找到您喜欢的电台，请您手工选择", answerTo("新闻"));

		UserDataStore.putString2(app, "openid", "unknown");
		assertEquals("出现未知错误，请您手工选择", answerTo("相声"));
	}
}
