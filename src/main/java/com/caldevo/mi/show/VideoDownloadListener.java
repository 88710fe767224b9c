/*
 * Receives the outcome of the download started in bindSecretaryInfo and points MiIntroUI's video
 * view at the cached file or at the original URL. Setting a source on VideoView starts
 * preparation, which leads to VideoPreparedListener.
 */
package com.caldevo.mi.show;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;

final class VideoDownloadListener implements DownloadCallback {
	final MiIntroUI activity;
	private final File videoFile;
	private final String videoUrl;

	VideoDownloadListener(MiIntroUI activity, File videoFile, String videoUrl) {
		this.activity = activity;
		this.videoFile = videoFile;
		this.videoUrl = videoUrl;
	}

	@Override
	public final void onDownloadResult(int type) {
		// 1 means the file was saved locally; otherwise stream from the remote URL
		if (type == 1) {
			this.activity.videoView.setVideoURI(Uri.parse(this.videoFile.getAbsoluteFile().toString()));
		} else {
			this.activity.videoView.setVideoPath(this.videoUrl);
		}
	}
}
