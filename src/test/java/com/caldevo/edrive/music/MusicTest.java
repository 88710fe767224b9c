/*
 * These Robolectric tests drive the song list, the now-playing screen and the player service
 * together, and check the player's state through the IPlayer binder. Before each test, two songs
 * go into the device's media store, and each song's path gets a shadow media duration. The
 * framework never starts the service here, so each test passes the intent that MusicUI started to
 * onStartCommand by hand. It then idles the main looper so that posted work runs before the player
 * is checked.
 */
package com.caldevo.edrive.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.DeviceContent;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.mi.R;
import com.caldevo.mi.testing.StubServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The device's songs, now playing, calls and headset keys. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	private Application app;
	private PlayerService service;
	private IPlayer player;

	@Before
	public void songsOnTheDevice() {
		app = RuntimeEnvironment.getApplication();
		DeviceContent.install();
		// The durations are in milliseconds: 200000 ms is 200 s, which the now-playing test
		// expects to see as "03:20".
		song("1", "冰雨", "刘德华", 200000);
		song("2", "吻别", "张学友", 180000);
		service = StubServerRule.playerService();
		// The binder returned by onBind is cast to IPlayer. Every playback assertion reads this
		// same object, so screen actions and the service must act on one player.
		player = (IPlayer) service.onBind(null);
	}

	@Test
	public void theSongListPlaysTheTappedSong() throws Exception {
		MusicUI ui = Robolectric.buildActivity(MusicUI.class).setup().get();
		// Lets the song query finish before the rows are counted.
		idle();
		ListView list = (ListView) ui.findViewById(R.id.simpleListView);
		assertEquals(2, list.getAdapter().getCount());
		// Builds a new row for position 1, which must carry the second song added, so the list
		// keeps the order in which the songs were seeded.
		TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title);
		assertEquals("吻别", title.getText().toString());

		// Clicks position 1 with id 1 and no row view; the list's click listener receives only the
		// position and the id.
		list.performItemClick(null, 1, 1);
		// The intent must carry the tapped position, which the service uses to pick the song.
		Intent start = started();
		assertEquals(1, start.getIntExtra("position", -1));
		assertEquals(PlayingUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		// Flags 0 and start id 1: this passes the captured intent to the service, which starts
		// playback.
		service.onStartCommand(start, 0, 1);
		idle();
		assertTrue(player.isPlaying());
		assertEquals("吻别", player.currentTitle());
	}

	// Title, artist, position and duration; pause, play, seek and stop.
	@Test
	public void nowPlayingShowsTheTrackAndControlsIt() throws Exception {
		PlayingUI ui = playing(0);
		assertEquals("冰雨", text(ui, R.id.TrackTitleText));
		assertEquals("刘德华", text(ui, R.id.ArtistText));
		// 200000 ms is 3 minutes 20 seconds, hence "03:20".
		assertEquals("03:20", text(ui, R.id.DurationText));
		// Moving the looper clock 30 s advances the shadow player and the screen's periodic
		// refresh together, so the elapsed text reads "00:30".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("00:30", text(ui, R.id.ElapsedText));

		ui.playPauseButton.performClick();
		assertFalse(player.isPlaying());
		ui.playPauseButton.performClick();
		assertTrue(player.isPlaying());
		// fromUser is true, so the listener treats this as a user seek. Progress 500 must land
		// near 100000 ms, half of the 200000 ms track, within the 1000 ms tolerance below.
		shadowOf(ui.progressBar).getOnSeekBarChangeListener().onProgressChanged(ui.progressBar, 500, true);
		idle();
		assertEquals(100000, player.position(), 1000);
		ui.findViewById(R.id.StopButton).performClick();
		assertFalse(player.isPlaying());
		// Stop also clears playbackWanted, not only the player's playing state.
		assertFalse(ui.playbackWanted);
	}

	// A ringing phone stops the song, the end of the call plays it again; headset keys skip; a stop after it holds.
	@Test
	public void callsPauseAndHeadsetKeysSkip() throws Exception {
		PlayingUI ui = playing(0);
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertFalse(player.isPlaying());
		// When the call state returns to idle, playback resumes because the earlier stop came from
		// the ringing, not from the user.
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(player.isPlaying());

		Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
		// The receiver is called directly with the application context. Only a down event is sent,
		// and that alone must cause the skip.
		new RemoteControlReceiver().onReceive(app, key);
		// 600 ms lets the skip and the screen's title refresh run. The next track after position 0
		// is the second song.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("吻别", player.currentTitle());
		assertEquals("吻别", text(ui, R.id.TrackTitleText));

		// A stop after the call stays a stop.
		ui.findViewById(R.id.StopButton0).performClick();
		// Gives any pending resume time to run; the player must still be stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertFalse(player.isPlaying());
	}

	/** The phone's call state changes, as the system broadcasts it; the player's screen then refreshes. */
	private void phone(String state) {
		// Sent as a real broadcast, so only receivers the app registered will hear it.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/**
	 * Opens the list, taps a row, passes the resulting start to the service, and only then builds
	 * PlayingUI. PlayingUI is built by hand because Robolectric does not launch the next activity.
	 * The service must already be playing when PlayingUI is set up so that its views show the
	 * current track.
	 */
	private PlayingUI playing(int position) throws Exception {
		MusicUI list = Robolectric.buildActivity(MusicUI.class).setup().get();
		idle();
		((ListView) list.findViewById(R.id.simpleListView)).performItemClick(null, position, position);
		service.onStartCommand(started(), 0, 1);
		idle();
		PlayingUI ui = Robolectric.buildActivity(PlayingUI.class).setup().get();
		idle();
		return ui;
	}

	/** The last service started: the one MusicUI started after binding the player. */
	private Intent started() {
		// Each getNextStartedService call removes one queued intent. The loop empties the queue
		// and keeps the last one, or returns null if none was started.
		Intent last = null;
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
			last = i;
		}
		return last;
	}

	private static String text(PlayingUI ui, int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	/**
	 * The same path is written to the media store row and registered with ShadowMediaPlayer. The
	 * shadow player needs media info for a data source before that source can be set, so both must
	 * match.
	 */
	private static void song(String id, String title, String artist, int duration) {
		String path = "/sdcard/Music/" + id + ".mp3";
		DeviceContent.add(Media.EXTERNAL_CONTENT_URI, Media._ID, id, Media.TITLE, title, Media.DATA, path,
				Media.ALBUM, "专辑", Media.ARTIST, artist, Media.DURATION, String.valueOf(duration));
		// MediaInfo takes the duration and a preparation delay of 0, so prepare completes at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}
}
