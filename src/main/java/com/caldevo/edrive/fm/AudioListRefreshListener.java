/*
 * Pull-to-refresh callbacks for the audio list: a reloads page 1 in replace mode, and b requests
 * the next page in append mode.
 */
package com.caldevo.edrive.fm;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AudioListRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {

	AudioListRefreshListener(AudioListUI audioListUI) {
		super();
		this.audioListUI = audioListUI;
	}

	final AudioListUI audioListUI;

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		// The flag must be set before loadPage, because the response handler reads it to choose
		// between replacing the list (false) and appending to it (true).
		this.audioListUI.loading = false;
		AudioListUI.loadPage(this.audioListUI, 1);
	}

	@Override
	public final void b(PullToRefreshBase<ListView> refreshView) {
		this.audioListUI.loading = true;
		// With page at 2 this requests page 3; page itself is advanced only by the response
		// handler after a successful reply.
		AudioListUI.loadPage(this.audioListUI, this.audioListUI.page + 1);
	}
}
