/*
 * When a radio row is clicked while the player is bound, sets the activity's whole playerItems
 * list as the playlist, starts PlayerService at the clicked entry and opens PlayingUI. Clicks made
 * before the service connects are ignored.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.music.PlayingUI;

final class RadioItemClickListener implements AdapterView.OnItemClickListener {
	final RadioListUI activity;
	
	RadioItemClickListener(RadioListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (this.activity.dataSource != null) {
				this.activity.dataSource.setPlaylist(this.activity.playerItems, 1);
				Intent serviceIntent = new Intent(this.activity, PlayerService.class);
				// The row position is shifted down by one to index playerItems, so position 1
				// plays entry 0.
				serviceIntent.putExtra("position", position - 1);
				this.activity.startService(serviceIntent);

				Intent playingIntent = new Intent(this.activity, PlayingUI.class);
				this.activity.startActivity(playingIntent);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
