/*
 * Turns a current/total count into a whole percentage for RoundProgressBar.a; for example, 512 of
 * 2048 gives 25.
 */
package com.caldevo.mi.util;

import com.example.roundprogressbar.RoundProgressBar;

public final class DownloadProgressListener implements com.c.a.b.f.b {
	RoundProgressBar progressBar;
	public DownloadProgressListener(RoundProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	@Override
	public final void a(int current, int total) {
		this.progressBar.a(Math.round(100.0F * current / total));
	}
}
