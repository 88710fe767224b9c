/*
 * MediaPlayer completion hook for ClockAudioPicUI; calling start() on the finished player plays
 * its sound again from the beginning.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;

final class ClockAudioPicCompletionListener implements MediaPlayer.OnCompletionListener {
	ClockAudioPicCompletionListener(ClockAudioPicUI ui) {
		owner = ui;
	}
	@Override
	public final void onCompletion(MediaPlayer arg0) {
		// Restart playback so the audio loops
		arg0.start();
	}
	final ClockAudioPicUI owner;
}
