/*
 * Starts playback when an audio row is tapped. It hands the activity's whole playerItems list to
 * dataSource, starts PlayerService with the tapped index, and then opens PlayingUI.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.music.PlayingUI;

final class AudioListItemClickListener implements AdapterView.OnItemClickListener {

	AudioListItemClickListener(AudioListUI audioListUI) {
		super();
		this.audioListUI = audioListUI;
	}

	final AudioListUI audioListUI;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// While dataSource is null, a tap does nothing.
			if (this.audioListUI.dataSource != null) {
				this.audioListUI.dataSource.setPlaylist(this.audioListUI.playerItems, 1);
				Intent intent = new Intent(this.audioListUI, PlayerService.class);
				// The extra is the list position minus one, so tapping position 3 sends 2; a
				// RemoteException from setPlaylist skips both the service start and the screen.
				intent.putExtra("position", position - 1);
				this.audioListUI.startService(intent);
				Intent intentUI = new Intent(this.audioListUI, PlayingUI.class);
				this.audioListUI.startActivity(intentUI);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
