/*
 * Once the video is prepared, swaps the loading view for the thumbnail and play button. The
 * thumbnail comes from the cached file when it exists, and otherwise from the secretary's video
 * URL through VideoThumbnailUtil.
 */
package com.caldevo.mi.show;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.view.View;

import com.caldevo.mi.util.VideoThumbnailUtil;

import java.io.File;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final MiIntroUI activity;
	private final File videoFile;

	VideoPreparedListener(MiIntroUI activity, File videoFile) {
		this.activity = activity;
		this.videoFile = videoFile;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.thumbnailView.setVisibility(View.VISIBLE);
		this.activity.playButton.setVisibility(View.VISIBLE);
		Bitmap thumbnail;
		// The cache file is absent when playback started from the remote URL after a download that
		// did not save it, so the URL is the fallback source.
		if (this.videoFile.exists()) {
			thumbnail = ThumbnailUtils.createVideoThumbnail(this.videoFile.getAbsolutePath().toString(), 1);
			this.activity.thumbnailView.setImageBitmap(thumbnail);
		} else {
			thumbnail = VideoThumbnailUtil.createThumbnail(this.activity.secretary.getVideo());
			this.activity.thumbnailView.setImageBitmap(thumbnail);
		}
	}
}
