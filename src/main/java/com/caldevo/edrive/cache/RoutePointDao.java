/*
 * Gives process-wide access to T_RoutePoint through one DAO with its own RouteDbHelper on the
 * shared cache file. It loads every point as a PoiItem2, saves one point, or deletes all of them.
 */
package com.caldevo.edrive.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class RoutePointDao {
	private RouteDbHelper helper;
	private static RoutePointDao instance;

	private RoutePointDao(Context context) {
		this.helper = new RouteDbHelper(context);
	}

	public static synchronized RoutePointDao getInstance(Context context) {
		if (instance == null) {
			instance = new RoutePointDao(context);
		}
		return instance;
	}

	public final ArrayList<PoiItem2> loadAll() {
		ArrayList<PoiItem2> users = new ArrayList<PoiItem2>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from T_RoutePoint", null);
		// Same two-step cursor walk as for route lines; an empty table gives an empty list.
		if (c.moveToFirst()) {
			PoiItem2 pi = new PoiItem2(c.getString(c.getColumnIndex("Title")),
					c.getDouble(c.getColumnIndex("Lat")), c.getDouble(c
							.getColumnIndex("Lon")));

			users.add(pi);
		}
		while (c.moveToNext()) {
			PoiItem2 pi = new PoiItem2(c.getString(c.getColumnIndex("Title")),
					c.getDouble(c.getColumnIndex("Lat")), c.getDouble(c
							.getColumnIndex("Lon")));
			users.add(pi);
		}
		c.close();
		return users;
	}

	public final void save(PoiItem2 pi) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Title is the primary key, so saving a point whose title already exists overwrites its
		// coordinates rather than adding a row.
		db.execSQL("Replace into T_RoutePoint(Title,Lat,Lon) values (?,?,?)",
				new Object[] { pi.title, pi.lat, pi.lon });

	}

	public final void clear() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from T_RoutePoint");
	}
}
