package com.galnevo.util;

/**
 * com.galnevo.download.FileDownloader under the name the services import (no callback).
 */
public final class FileDownloader {
	public static void download(String url, String dir) {
		com.galnevo.download.FileDownloader.download(url, dir);
	}
}
