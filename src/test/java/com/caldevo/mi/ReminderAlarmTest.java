/*
 * Adds two reminders for the logged-in member to the server's reminds table, starts MainUI and
 * checks that one AlarmManager alarm exists per reminder. The saved intent of one alarm is
 * resolved to its manifest receiver and handed to TriggClockReceiver by hand. The ClockAudioPicUI
 * it starts is then run until its audio plays, and closed.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.caldevo.mi.push.TriggClockReceiver;
import com.caldevo.mi.services.SetClockService;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reminder alarms, set when a logged-in member's home screen starts: one per reminder, each opening the picture
 * with its audio looping until closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	/**
	 * Builds one reminds row keyed by id. The id is appended as the day after a fixed month
	 * prefix, so it must be a single digit: id 7 gives day 07. Image and audio point at the stub
	 * server's media paths.
	 */
	private Map<String, Object> remind(Map<String, Object> member, int id) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id);
		row.put("member_id", member.get("member_id"));
		row.put("enjoin", "提醒" + id);
		row.put("remind_time", "2030-01-0" + id + " 08:00:00");
		row.put("image", servers.server.base() + "/v1/media/pic" + id + ".png");
		row.put("audio", servers.server.base() + "/v1/media/audio" + id + ".mp3");
		row.put("video", "");
		servers.server.store.table("reminds").add(row);
		return row;
	}

	@Test
	public void eachReminderHasItsAlarmWhichLoopsTheAudioUntilClosed() {
		Application app = RuntimeEnvironment.getApplication();
		Map<String, Object> member = Members.loggedIn(servers.server, app);
		remind(member, 7);
		remind(member, 8);

		Robolectric.setupActivity(MainUI.class);
		StubServerRule.started(SetClockService.class);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Alarms appear asynchronously, so their count is polled until both reminders have one.
		StubServerRule.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 2);
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		Set<String> ids = new HashSet<>();
		Intent fired = null;
		// fired keeps the last alarm's intent for the receiver below; the alarms' order is not
		// fixed, which is why the ids are compared as a set.
		for (ScheduledAlarm alarm : scheduled) {
			fired = shadowOf(alarm.operation).getSavedIntent();
			ids.add(fired.getStringExtra("remindid"));
		}
		assertEquals(Set.of("7", "8"), ids);

		// The alarm goes off: the system hands it to the receiver the manifest names for it, which
		// opens the alarm screen with the reminder's extras.
		ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(fired, 0).get(0);
		// Only the first matching receiver is looked at; it must be TriggClockReceiver.
		assertEquals(TriggClockReceiver.class.getName(), receiver.activityInfo.name);
		new TriggClockReceiver().onReceive(app, fired);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ClockAudioPicUI.class.getName(), open.getComponent().getClassName());
		String audio = open.getStringExtra("audioUrl");
		assertEquals(fired.getStringExtra("audioUrl"), audio);

		// Registers 1000 ms of media for the audio URL so ShadowMediaPlayer can prepare it;
		// without registered media the player fails to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ClockAudioPicUI ui = Robolectric.buildActivity(ClockAudioPicUI.class, open).setup().get();
		// 2500 ms of looper time lets preparing and starting finish before isPlaying is read; the
		// close button then finishes the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(ui.player.isPlaying());
		ui.findViewById(R.id.clock_close).performClick();
		assertTrue(ui.isFinishing());
	}
}
