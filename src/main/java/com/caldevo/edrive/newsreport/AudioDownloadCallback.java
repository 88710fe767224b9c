/*
 * Download callback for NewsReport's audio. It sets report.player's data source to the cached file
 * or the remote url and starts asynchronous preparation.
 */
package com.caldevo.edrive.newsreport;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;
import java.io.IOException;

/**
 * Plays a report's audio once its download ends: from the cache file when it was saved, else
 * straight from its address. Playback starts in MediaStartListener.
 */
final class AudioDownloadCallback implements DownloadCallback {
	final NewsReport report;
	final File cacheFile;
	final String url;

	AudioDownloadCallback(NewsReport report, File cacheFile, String url) {
		this.report = report;
		this.cacheFile = cacheFile;
		this.url = url;
	}

	@Override
	public final void onDownloadResult(int state) {
		try {
			// Only state 1 uses the file; any other state streams from url instead.
			if (state == 1) {
				report.player.setDataSource(report, Uri.parse(cacheFile.getAbsoluteFile().toString()));
			} else {
				report.player.setDataSource(url);
			}
			// Exceptions from setDataSource or prepareAsync are caught here, so the callback never
			// throws them.
			report.player.prepareAsync();
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
