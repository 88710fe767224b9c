/*
 * Receiver owned by MusicUI. onReceive ignores the intent's contents and only redraws MusicUI's
 * adapter, so any broadcast it is registered for triggers a redraw.
 */
package com.caldevo.edrive.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player announces a new local track ("com.caldevo.player.TRACK_UPDATED"); the list is redrawn
 * so the playing icon moves to it.
 */
final class TrackUpdateReceiver extends BroadcastReceiver {
	TrackUpdateReceiver(MusicUI activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		this.activity.adapter.notifyDataSetChanged();
	}

	final MusicUI activity;
}
