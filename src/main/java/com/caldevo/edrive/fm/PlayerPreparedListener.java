/*
 * Once the player finishes preparing, starts the service's mediaPlayer, marks playMode as playing
 * (0) and shows the playback notification.
 */
package com.caldevo.edrive.fm;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayerService service;
	
	PlayerPreparedListener(PlayerService service) {
		this.service = service; 
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.service.mediaPlayer.start();
		this.service.playMode = 0;
		PlayerService.showNotification(this.service);
		
	}

}
