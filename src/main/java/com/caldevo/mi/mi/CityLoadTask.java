/*
 * Loads the province list for CitySelectUI in the background, then wraps the resulting cursor in a
 * new CityTreeAdapter and sets it on the activity's list view from onPostExecute.
 */
package com.caldevo.mi.mi;

import android.database.Cursor;
import android.os.AsyncTask;

final class CityLoadTask extends AsyncTask {

	final CitySelectUI activity;

	CityLoadTask(CitySelectUI activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {

		Cursor cursor = (Cursor) result;

		CityTreeAdapter ada = new CityTreeAdapter(activity, cursor,
				activity);// 填充数据
		activity.cityListView.setAdapter(ada);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Object... params) {

		// Must run before openDatabase. A failed copy becomes an Error, which nothing here catches.
		activity.dbHelper.ensureDatabaseCopied();

		activity.dbHelper.openDatabase();

		// Grouping gives one row per province; the cities under each province are queried later by
		// CityTreeAdapter.getChildrenCursor on the same table.
		return activity.dbHelper.getReadableDatabase().rawQuery(
				"select * from illegal_citys group by province"
						+ " order by city_code", null);
	}

}
