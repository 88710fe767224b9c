/*
 * Prepared-state hook for ClockAudioPicUI's MediaPlayer that begins playback as soon as the player
 * reports it is prepared.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;

final class ClockAudioPicPreparedListener implements MediaPlayer.OnPreparedListener {
	ClockAudioPicPreparedListener(ClockAudioPicUI ui) {
		owner = ui;
	}
	@Override
	public final void onPrepared(MediaPlayer arg0) {
		arg0.start();
	}
	final ClockAudioPicUI owner;
}
