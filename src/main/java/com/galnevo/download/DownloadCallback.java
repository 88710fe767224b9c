/*
 * Receives a download's outcome as an int state, delivered by DownloadResultTask.
 */
package com.galnevo.download;

/**
 * Told on the main thread how a FileDownloader download ended: 1 when the file was saved,
 * 0 when it was not.
 */
public interface DownloadCallback {
	void onDownloadResult(int state);
}
