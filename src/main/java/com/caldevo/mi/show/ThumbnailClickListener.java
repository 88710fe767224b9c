/*
 * Play-button handler: it hides the play button and thumbnail overlay, then starts the video view
 * unless videoView is null.
 */
package com.caldevo.mi.show;

import android.view.View;

final class ThumbnailClickListener implements View.OnClickListener {
	final MiIntroUI activity;

	ThumbnailClickListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.playButton.setVisibility(View.GONE);
		this.activity.thumbnailView.setVisibility(View.GONE);
		if (this.activity.videoView != null) {
			this.activity.videoView.start();
		}
	}
}
