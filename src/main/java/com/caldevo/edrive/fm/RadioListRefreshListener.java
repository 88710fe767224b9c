/*
 * Handles the radio list's pull-to-refresh callbacks; only the a callback does anything.
 */
package com.caldevo.edrive.fm;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

final class RadioListRefreshListener implements k<ListView> {
	final RadioListUI activity;
	
	RadioListRefreshListener(RadioListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		// Reloads the whole list through loadPlaylist.
		RadioListUI.loadPlaylist(this.activity);
	}

	/**
	 * Empty, so this gesture sends no request.
	 */
	@Override
	public final void b(PullToRefreshBase<ListView> refreshView) {

	}

}
