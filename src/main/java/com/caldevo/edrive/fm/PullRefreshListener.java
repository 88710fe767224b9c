/*
 * Refresh listener for FMUI's category grid. a(...) hands the reload to FMUI.loadSublist, and
 * b(...) is empty, so a pull from the end requests nothing.
 */
package com.caldevo.edrive.fm;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/**
 * A pull from the start reloads the category list; the list comes whole, so there is nothing to
 * load from the end.
 */
final class PullRefreshListener implements k<GridView> {
	final FMUI fmui;

	PullRefreshListener(FMUI fmui) {
		this.fmui = fmui;
	}

	@Override
	public final void a(PullToRefreshBase<GridView> refreshView) {
		FMUI.loadSublist(this.fmui);
	}

	@Override
	public final void b(PullToRefreshBase<GridView> refreshView) {

	}
}
