/*
 * Touching the video toggles playback: a playing video pauses, and otherwise the overlay hides and
 * playback starts. The listener returns false, so it does not consume the touch.
 */
package com.caldevo.mi.show;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {
	final MiIntroUI activity;

	VideoTouchListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (this.activity.videoView.isPlaying()) {
			this.activity.videoView.pause();
		} else {
			this.activity.playButton.setVisibility(View.GONE);
			this.activity.thumbnailView.setVisibility(View.GONE);
			if (this.activity.videoView != null) {
				this.activity.videoView.start();
			}
		}
		return false;
	}
}
