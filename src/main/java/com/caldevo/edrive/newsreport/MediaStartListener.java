/*
 * Starts playback as soon as the MediaPlayer set up by playAudio finishes its asynchronous
 * preparation.
 */
package com.caldevo.edrive.newsreport;

import android.media.MediaPlayer;

final class MediaStartListener implements MediaPlayer.OnPreparedListener {
	final NewsReport report;

	MediaStartListener(NewsReport report) {
		this.report = report;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		mediaplayer.start();
	}
}
