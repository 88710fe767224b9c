/*
 * Advances to the next playlist entry when a track finishes, using the same bound as next(): at
 * the last index playback simply ends.
 */
package com.caldevo.edrive.fm;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayerService service;
	
	PlayerCompletionListener(PlayerService service) {
		this.service = service; 
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (this.service.playlist.size() > 0 && this.service.currentIndex < this.service.playlist.size() - 1) {
			this.service.currentIndex++;
			this.service.playCurrent();
		}
	}

}
