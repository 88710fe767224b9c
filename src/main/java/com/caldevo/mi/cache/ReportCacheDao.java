/*
 * Caches report items as JSON in T_Report for each member, through one shared instance over
 * LocalCacheHelper. Each report's CTime string is stored in the timestamp column. Duplicates are
 * skipped by CTime, and isFull with trimToLimit cap a member at 50 reports, removing the oldest
 * CTime first.
 */
package com.caldevo.mi.cache;

import android.content.Context;
import android.database.Cursor;

import com.caldevo.model.ReportItem;
import com.google.gson.Gson;

public final class ReportCacheDao {
	private static ReportCacheDao instance;

	private LocalCacheHelper dbHelper = null;

	private ReportCacheDao(Context context) {
		dbHelper = new LocalCacheHelper(context);
	}

	public static synchronized ReportCacheDao getInstance(Context context) {
		if (instance == null) {
			instance = new ReportCacheDao(context);
		}
		return instance;
	}

	public void insertReport(ReportItem reportItem, String memberid) {

		// The duplicate check is by CTime across all members, and only a count of exactly 1 counts
		// as present.
		if (existsReport(reportItem.getCtime())) {
			return;
		}

		Gson gson = new Gson();

		String sql = "insert into T_Report(CTime,JsonStr,IsRead,MemberId) "
				+ "values " + "(?,?,0,?)";
		dbHelper.getWritableDatabase().execSQL(sql,
				new Object[] { reportItem.getCtime(), gson.toJson(reportItem), memberid });
	}

	public void deleteOlderReports(String memberid, String ctime) {

		// Rows are compared on their stored CTime values, so ctime should be in the same form as
		// the values passed to insertReport.
		String sql = "delete from T_Report where MemberId = ? and Ctime < ?";
		dbHelper.getWritableDatabase().execSQL(
				sql,
				new String[] { memberid, ctime });
	}

    public boolean existsReport(String ctime) {

        String sql = "select count(*) from T_Report where CTime = ? ";
		int count_num = 0;
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[] {ctime});

		if (cursor.moveToFirst()) {
			count_num = cursor.getInt(0);
		}
		cursor.close();

		if (count_num == 1) {
			return true;
		} else {
			return false;
		}
	}

    public boolean isFull(String memberid) {

        String sql = "select count(*) from T_Report where MemberId = ?";
		int count_num = 0;

		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{memberid});

		if (cursor.moveToFirst()) {
			count_num = cursor.getInt(0);
		}
		cursor.close();

		if (count_num >= 50) {
			return true;
		} else {
			return false;
		}
	}

    public void trimToLimit(String memberid) {

        String ctime = "";
        String sql = "select * from T_Report where MemberId = ? "
                + "order by CTime desc limit 1 " + "offset " + (50 - 1);

		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{memberid});

		if (cursor.moveToFirst()) {
			ctime = cursor.getString(cursor.getColumnIndex("CTime"));
		}
		cursor.close();

		sql = "delete from T_Report where MemberId = ? and CTime < ?";
		dbHelper.getWritableDatabase().execSQL(sql, new String[]{memberid, ctime});
	}
}
