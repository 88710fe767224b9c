/*
 * Routes every MediaPlayer error to the service's handlePlaybackError; returning true marks the
 * error handled, so Android does not also call the completion listener.
 */
package com.caldevo.edrive.fm;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final PlayerService service;
	
	PlayerErrorListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		this.service.handlePlaybackError();
		return true;
	}

}
