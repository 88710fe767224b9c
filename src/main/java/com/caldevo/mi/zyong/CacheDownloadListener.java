/*
 * Connects a download result to owner.mediaPlayer by choosing its data source and starting
 * asynchronous preparation. setDataSource is accepted only in the player's idle state, so the
 * player must be in that state when the result arrives.
 */
package com.caldevo.mi.zyong;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;
import java.io.IOException;

/**
 * Receives the download outcome of a DJ clip for MyMIDJUI.playAudio: a saved file plays from the
 * cache, otherwise the remote address is streamed. Playback starts in PreparedListener.
 */
final class CacheDownloadListener implements DownloadCallback {

	final MyMIDJUI owner;
	private final File file;
	private final String url;

	CacheDownloadListener(MyMIDJUI inf, File file, String url) {
		owner = inf;
		this.file = file;
		this.url = url;
	}

	public final void onDownloadResult(int result) {
		try {
			// 1 means the file was saved locally; otherwise stream from the remote URL
			if (result == 1) {
				owner.mediaPlayer.setDataSource(owner,
						Uri.parse(file.getAbsoluteFile().toString()));
			} else {
				owner.mediaPlayer.setDataSource(url);
			}
			// An exception from either setDataSource call skips prepareAsync, so nothing plays for
			// that clip.
			owner.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
