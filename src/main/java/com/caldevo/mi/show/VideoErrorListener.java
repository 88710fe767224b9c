/*
 * Hides the loading view when playback fails; returning false leaves VideoView's own error
 * handling in place.
 */
package com.caldevo.mi.show;

import android.media.MediaPlayer;
import android.view.View;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final MiIntroUI activity;

	VideoErrorListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		this.activity.loadingView.setVisibility(View.GONE);
		return false;
	}
}
