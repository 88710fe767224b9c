/*
 * Creates and versions the SQLite cache file edrivecache.db with two tables: route lines keyed by
 * the start and end name pair, and points keyed by title. A version change in either direction
 * drops both tables and builds them again, so all cached rows are lost.
 */
package com.caldevo.edrive.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RouteDbHelper extends SQLiteOpenHelper {

	public RouteDbHelper(Context context) {
		super(context, "edrivecache.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE T_RouteLine (CTime TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP, "
				+ "sName TEXT, " + "sAddress TEXT, " + "sLat  REAL, "
				+ "sLon  REAL,"
				+ "eName TEXT, "
				+ "eAddress Text, "
				+ "eLat  REAL, "
				+ "eLon  REAL, "
				+ "constraint pk_t1 primary key (sName,eName))");

		db.execSQL("CREATE TABLE T_RoutePoint (Title TEXT PRIMARY KEY,"
				+ "Lat  REAL, " + "Lon  REAL)");

	}

	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Sending downgrades to onUpgrade replaces SQLiteOpenHelper's default, which throws when
		// the stored version is higher.
		onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL("DROP TABLE IF EXISTS T_RouteLine");
		db.execSQL("DROP TABLE IF EXISTS T_RoutePoint");
		onCreate(db);
	}

}
