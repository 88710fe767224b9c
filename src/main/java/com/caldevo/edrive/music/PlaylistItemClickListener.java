/*
 * Starts playback of a tapped MusicUI row: it gives the whole playlist to the player with 2, the
 * value TrackAdapter compares with playIndex, starts PlayerService with the row position as an
 * extra, then opens PlayingUI.
 */
package com.caldevo.edrive.music;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.fm.PlayerService;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	PlaylistItemClickListener(MusicUI activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Taps made before the service connects are ignored without feedback.
			if (this.activity.player != null) {
				this.activity.player.setPlaylist(this.activity.playlist, 2);
				Intent it = new Intent(this.activity, PlayerService.class);
				it.putExtra("position", position);
				this.activity.startService(it);
				Intent intent = new Intent(this.activity, PlayingUI.class);
				this.activity.startActivity(intent);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	final MusicUI activity;
}
