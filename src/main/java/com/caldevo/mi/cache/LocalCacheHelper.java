/*
 * Owns the localcache.db schema: two tables of JSON strings keyed per member. T_Msg is also keyed
 * by MiId and DataId, and T_Report by a creation timestamp that defaults to the insert time. Any
 * version change, up or down, drops both tables and recreates them, so cached rows are discarded
 * rather than migrated.
 */
package com.caldevo.mi.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LocalCacheHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "localcache.db";
    private static final int DATABASE_VERSION = 1;

    public LocalCacheHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE T_Msg (_id INTEGER PRIMARY KEY,DataId INTEGER ,JsonStr TEXT, IsRead INTEGER, MiId INTEGER, MemberId TEXT)");
        db.execSQL("CREATE TABLE T_Report (_id INTEGER PRIMARY KEY,CTime TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP ,JsonStr TEXT, IsRead INTEGER, MemberId TEXT)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS T_Msg");
        db.execSQL("DROP TABLE IF EXISTS T_Report");
        onCreate(db);
    }
}
