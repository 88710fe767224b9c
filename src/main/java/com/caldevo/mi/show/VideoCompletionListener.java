/*
 * When the intro video ends, the play button is shown again so the user can restart playback
 * through ThumbnailClickListener.
 */
package com.caldevo.mi.show;

import android.media.MediaPlayer;
import android.view.View;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final MiIntroUI activity;

	VideoCompletionListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.activity.playButton.setVisibility(View.VISIBLE);
	}
}
