/*
 * Rebuilds MusicUI's playlist from the external audio media store, sorted by title key, then tells
 * the adapter to redraw.
 */
package com.caldevo.edrive.music;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.caldevo.edrive.model.PlayerItem;

final class LoadTracksRunnable implements Runnable {
	LoadTracksRunnable(MusicUI activity) {
		this.activity = activity;
	}

	public final void run() {
		// Clearing first makes each run replace the list instead of appending duplicates.
		this.activity.playlist.clear();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[6];
		projection[0] = "_id";
		projection[1] = "title";
		projection[2] = "_data";
		projection[3] = "album";
		projection[4] = "artist";
		projection[5] = "duration";
		Cursor cursor = this.activity.getContentResolver().query(uri, projection, null, null,
				"title_key");
		// Indexes 0 to 5 follow the projection order above, so changing that array means changing
		// these reads as well.
		while (cursor.moveToNext()) {
			PlayerItem item = new PlayerItem(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4),
					cursor.getString(5));
			this.activity.playlist.add(item);
		}
		cursor.close();
		// Needed because the adapter reads playlist directly and only redraws when notified.
		this.activity.adapter.notifyDataSetChanged();
	}

	final MusicUI activity;
}
