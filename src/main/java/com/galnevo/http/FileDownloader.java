package com.galnevo.http;

import com.galnevo.download.DownloadCallback;

/**
 * com.galnevo.download.FileDownloader under the name report/AudioClickListener imports.
 */
public final class FileDownloader {
	public static void download(String url, String dir, DownloadCallback callback) {
		com.galnevo.download.FileDownloader.download(url, dir, callback);
	}
}
