/*
 * Runs each download on a new thread. run calls save, which streams the URL into a ".part" file in
 * the target folder and renames it only after a 200 reply has been read to the end. The outcome, 1
 * or 0, is then posted through the Handler captured at construction. That Handler belongs to the
 * calling thread's looper, or to the main looper when the caller has none.
 */
package com.galnevo.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder on a thread of its own. The file is named after the text of the
 * URL after its last "/", and appears there only once it is complete.
 */
public final class FileDownloader implements Runnable {
	private final String url;
	private final String dir;
	private final DownloadCallback callback;
	private final Handler handler;

	private FileDownloader(String url, String dir, DownloadCallback callback) {
		this.url = url;
		this.dir = dir;
		this.callback = callback;
		Looper looper = Looper.myLooper();
		// Captured in the constructor, which runs on the calling thread, because run executes on
		// the new thread, where myLooper would give nothing useful.
		this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	public static void download(String url, String dir) {
		download(url, dir, null);
	}

	/**
	 * callback, when given, is told the outcome on the thread that called this (the main thread
	 * when that has no looper).
	 */
	public static void download(String url, String dir, DownloadCallback callback) {
		new Thread(new FileDownloader(url, dir, callback)).start();
	}

	@Override
	public void run() {
		final int state = save() ? 1 : 0;
		if (callback != null) {
			handler.post(new DownloadResultTask(callback, state));
		}
	}

	private boolean save() {
		File folder = new File(dir);
		// A URL ending in "/music/song.mp3" gives the target "song.mp3" and the temporary file
		// "song.mp3.part".
		File target = new File(folder, url.substring(url.lastIndexOf("/") + 1));
		File part = new File(folder, target.getName() + ".part");
		HttpURLConnection connection = null;
		try {
			// Creates a missing folder together with its parents. If that fails, opening the part
			// file throws and save returns false.
			folder.mkdirs();
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200 returns false before anything is written.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} finally {
				// Both streams are closed even when a write fails, before the catch below deletes
				// the part file.
				out.close();
				in.close();
			}
			// The rename publishes the file in one step, so a reader sees either no file or the
			// whole one. A failed rename returns false.
			return part.renameTo(target);
		} catch (IOException e) {
			e.printStackTrace();
			part.delete();
			return false;
		} catch (RuntimeException e) {
			e.printStackTrace();
			part.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
