/*
 * Carries a callback and a state to the Handler's thread, where run passes the state to the
 * callback.
 */
package com.galnevo.download;

final class DownloadResultTask implements Runnable {
	private final DownloadCallback callback;
	private final int state;

	DownloadResultTask(DownloadCallback callback, int state) {
		this.callback = callback;
		this.state = state;
	}

	@Override
	public void run() {
		callback.onDownloadResult(state);
	}
}
