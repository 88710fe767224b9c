package com.caldevo.mi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background services that fill the device's stores. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private static int count(Application app, String db, String table) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath(db).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = database.rawQuery("select count(*) from " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			database.close();
		}
	}

	@Test
	public void initDataBaseCopiesTheBundledDatabases() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(InitDataBaseService.class).create().startCommand(0, 1);
		assertTrue(count(app, "cars.db", "cars") > 0);
		assertTrue(count(app, "illegal_citys.db", "illegal_citys") > 0);
	}

	@Test
	public void servicePricesAreKept() {
		Application app = RuntimeEnvironment.getApplication();
		Members.loggedIn(servers.server, app);
		Robolectric.buildService(GetServicePriceService.class).create().startCommand(0, 1);
		StubServerRule.waitFor(() -> !UserDataStore.getString2(app, "service_number").isEmpty());
		assertEquals("2", UserDataStore.getString2(app, "price_wz_search"));
		assertEquals("1", UserDataStore.getString2(app, "price_remind"));
		assertEquals("1", UserDataStore.getString2(app, "price_pri"));
		assertEquals("4000000000", UserDataStore.getString2(app, "service_number"));
	}
}
