/*
 * Checks the services that the home screen MainUI starts and what they leave on the device. Each
 * test launches MainUI, then started finds that service's latest recorded start intent and runs
 * the service as the system would. The test then reads the SQLite databases or UserDataStore keys
 * the service filled. The report-cache test calls ReportCacheDao directly without the home screen.
 */
package com.caldevo.mi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.started;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldevo.mi.MainUI;
import com.caldevo.mi.cache.ReportCacheDao;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.ReportItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.SecretaryCommands;

/**
 * The background services that the home screen starts for a logged-in member, which fill the device's
 * stores, and the rule of the report cache (MsgDownloadService: MessagesTest; ReportDownloadService:
 * VoiceTaskTest; SetClockService: ReminderAlarmTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens the named app database read-only by its path and counts one table's rows. The cursor
	 * closes through try-with-resources and the database in finally, so a failing query leaves
	 * neither open.
	 */
	private int count(String db, String table) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath(db).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = database.rawQuery("select count(*) from " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			database.close();
		}
	}

	/** The home screen, which starts the services. */
	private static void home() {
		Robolectric.setupActivity(MainUI.class);
	}

	@Test
	public void initDataBaseCopiesTheBundledDatabases() {
		home();
		// started throws if MainUI never started InitDataBaseService, so this also checks that the
		// service is started at all.
		started(InitDataBaseService.class);
		assertTrue(count("cars.db", "cars") > 0);
		assertTrue(count("illegal_citys.db", "illegal_citys") > 0);
	}

	@Test
	public void servicePricesAreKept() {
		// The prices come from the stub server, so a member is logged in first, unlike in the
		// database-copy test.
		Members.loggedIn(servers.server, app);
		home();
		started(GetServicePriceService.class);
		// service_number is used as the marker that the answer was stored; the three prices are
		// then read without waiting.
		waitFor(() -> !UserDataStore.getString2(app, "service_number").isEmpty());
		assertEquals("2", UserDataStore.getString2(app, "price_wz_search"));
		assertEquals("1", UserDataStore.getString2(app, "price_remind"));
		assertEquals("1", UserDataStore.getString2(app, "price_pri"));
		assertEquals("4000000000", UserDataStore.getString2(app, "service_number"));
	}

	@Test
	public void theSecretarysStatusIsKept() {
		Members.loggedIn(servers.server, app);
		Map<String, Object> mei = SecretaryCommands.newSecretary(servers.server, "小美");
		// The server map is live, so the online flag set after creation is what the service reads
		// and stores as "1".
		mei.put("is_online", 1);
		// The stored secretary_id selects which secretary the service asks about.
		UserDataStore.putString2(app, "secretary_id", String.valueOf(mei.get("id")));
		home();
		started(GetMiStatusService.class);
		waitFor(() -> "小美".equals(UserDataStore.getString2(app, "secretary_nickname")));
		assertEquals("1", UserDataStore.getString2(app, "secretary_isonline"));
	}

	@Test
	public void theSecretarysVoicePromptsAreKept() {
		Members.loggedIn(servers.server, app);
		Map<String, Object> mei = SecretaryCommands.newSecretary(servers.server, "小美");
		Map<String, Object> source = new LinkedHashMap<>();
		source.put("secretary_id", mei.get("id"));
		// A type-4 source ends up under "voice_ywz". With no source for "voice_dh", that key reads
		// as the empty string.
		source.put("type", 4);
		source.put("source", servers.server.base() + "/v1/media/ywz.mp3");
		servers.server.store.table("secretary_sources").add(source);
		UserDataStore.putString2(app, "secretary_id", String.valueOf(mei.get("id")));
		home();
		GetVoiceService service = started(GetVoiceService.class);
		// The service stopping itself marks the end of its work, so both keys can be read
		// afterwards.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		assertEquals(source.get("source"), UserDataStore.getString2(app, "voice_ywz"));
		assertEquals("", UserDataStore.getString2(app, "voice_dh"));
	}

	@Test
	public void reportCacheKeepsTheFiftyNewest() {
		ReportCacheDao dao = ReportCacheDao.getInstance(app);
		// Sixty reports for member "7", with ctimes one second apart. Trimming keeps the fifty
		// newest: seconds 0–9 go and 10–59 stay.
		for (int second = 0; second < 60; second++) {
			ReportItem report = new ReportItem();
			report.setCtime(String.format("2026-01-01 10:00:%02d", second));
			dao.insertReport(report, "7");
		}
		// Sixty reports exceed the limit of fifty, so the cache counts as full before trimming.
		assertTrue(dao.isFull("7"));
		dao.trimToLimit("7");
		assertFalse(dao.existsReport("2026-01-01 10:00:09"));
		assertTrue(dao.existsReport("2026-01-01 10:00:10"));
		assertTrue(dao.existsReport("2026-01-01 10:00:59"));
	}
}
