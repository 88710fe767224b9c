/*
 * Loads the brand rows off the main thread and hands them to CarSelectUI. doInBackground prepares
 * the database through dbHelper and returns an open cursor; onPostExecute, on the UI thread,
 * copies its rows into activity.cars and activity.pinyins, closes the cursor and the helper, and
 * then sets a CarsAdapter on carsList.
 */
package com.caldevo.mi.register;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.caldevo.model.CarsSQLMode;

import java.util.ArrayList;

final class CarsLoadTask extends AsyncTask<String, String, Object> {

    final CarSelectUI activity;

    CarsLoadTask(final CarSelectUI activity) {
        this.activity = activity;
    }

    private Cursor loadCars() {
        activity.dbHelper.ensureDatabaseCopied();

        activity.dbHelper.openDatabase();
        SQLiteDatabase db2 = activity.dbHelper.getReadableDatabase();
        // Only rows with parent_id 0 are read, ordered by pinyin so each letter's brands are
        // contiguous for the letter search.
        return db2.rawQuery("select * from " + "cars" + "  where parent_id = " + 0
                + " ORDER BY pinyin", null);
    }

    @Override
    protected final Object doInBackground(String... arg0) {
        return loadCars();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Cursor mCursor = (Cursor) result;

        // Sized from the cursor count before iterating; after the first moveToNext getPosition is
        // 0, so pinyins[k] matches cars.get(k).
        activity.pinyins = new String[mCursor.getCount()];

        activity.cars = new ArrayList<CarsSQLMode>();

        while (mCursor.moveToNext()) {
            // Columns are read by position, so the table's column order must match this
            // constructor: an int id, then three strings (name, logo, pinyin letter).
            CarsSQLMode item = new CarsSQLMode(mCursor.getInt(0), mCursor.getString(1),
                    mCursor.getString(2), mCursor.getString(3));
            activity.cars.add(item);
            activity.pinyins[mCursor.getPosition()] = mCursor.getString(3);
        }

        mCursor.close();
        activity.dbHelper.close();

        activity.adapter = new CarsAdapter(activity, activity.cars, activity);
        activity.carsList.setAdapter(activity.adapter);
    }

    @Override
    protected final void onPreExecute() {

    }
}
