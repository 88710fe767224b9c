/*
 * Gives process-wide access to T_RouteLine. getInstance builds one DAO around its own
 * RouteDbHelper, and loadAll maps every row to a RouteLine. save inserts or replaces one row, and
 * clear deletes all rows.
 */
package com.caldevo.edrive.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class RouteLineDao {
	private RouteDbHelper helper;
	/**
	 * Built once, keeping the Context from the first getInstance call and ignoring any Context
	 * passed later.
	 */
	private static RouteLineDao instance;

	private RouteLineDao(Context context) {
		this.helper = new RouteDbHelper(context);
	}

	public static synchronized RouteLineDao getInstance(Context context) {
		if (instance == null) {
			instance = new RouteLineDao(context);
		}
		return instance;
	}

	public final ArrayList<RouteLine> loadAll() {
		ArrayList<RouteLine> users = new ArrayList<RouteLine>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from T_RouteLine", null);
		// moveToFirst reads row one and the loop below reads the rest. On an empty table both fail
		// and an empty list is returned.
		if (c.moveToFirst()) {
			RouteLine rl = new RouteLine();

			rl.time = c.getString(c.getColumnIndex("CTime"));
			rl.startName = c.getString(c.getColumnIndex("sName"));
			rl.startAddress = c.getString(c.getColumnIndex("sAddress"));
			rl.startLat = c.getDouble(c.getColumnIndex("sLat"));
			rl.startLon = c.getDouble(c.getColumnIndex("sLon"));
			rl.endName = c.getString(c.getColumnIndex("eName"));
			rl.endAddress = c.getString(c.getColumnIndex("eAddress"));
			rl.endLat = c.getDouble(c.getColumnIndex("eLat"));
			rl.endLon = c.getDouble(c.getColumnIndex("eLon"));
			users.add(rl);
		}
		while (c.moveToNext()) {
			RouteLine rl = new RouteLine();
			rl.time = c.getString(c.getColumnIndex("CTime"));
			rl.startName = c.getString(c.getColumnIndex("sName"));
			rl.startAddress = c.getString(c.getColumnIndex("sAddress"));
			rl.startLat = c.getDouble(c.getColumnIndex("sLat"));
			rl.startLon = c.getDouble(c.getColumnIndex("sLon"));
			rl.endName = c.getString(c.getColumnIndex("eName"));
			rl.endAddress = c.getString(c.getColumnIndex("eAddress"));
			rl.endLat = c.getDouble(c.getColumnIndex("eLat"));
			rl.endLon = c.getDouble(c.getColumnIndex("eLon"));
			users.add(rl);
		}
		c.close();
		return users;
	}

	public final void save(RouteLine rl) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// REPLACE removes any row with the same (sName, eName) pair before inserting, so saving
		// route A to B twice leaves one row. A null time would break the NOT NULL rule on CTime,
		// and REPLACE resolves that by storing CURRENT_TIMESTAMP instead.
		db.execSQL("Replace into T_RouteLine(CTime,sName,sAddress,sLat,sLon,eName, eAddress, eLat, eLon) values (?,?,?,?,?,?,?,?,?)",
				new Object[] { rl.time, rl.startName, rl.startAddress,
						rl.startLat, rl.startLon, rl.endName, rl.endAddress,
						rl.endLat, rl.endLon });

	}

	public final void clear() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from T_RouteLine");
	}
}
