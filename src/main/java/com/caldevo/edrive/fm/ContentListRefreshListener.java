/*
 * Pull-to-refresh callbacks for the category grid: a reloads page 1 in replace mode, and b
 * requests page + 1 in append mode.
 */
package com.caldevo.edrive.fm;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ContentListRefreshListener implements com.handmark.pulltorefresh.library.k<GridView> {

	ContentListRefreshListener(ContentListUI contentListUI) {
		super();
		this.contentListUI = contentListUI;
	}

	final ContentListUI contentListUI;

	@Override
	public final void a(PullToRefreshBase<GridView> refreshView) {
		// The flag has to be set before loadPage because ContentListResponseHandler reads it to
		// choose between replacing and appending.
		this.contentListUI.loading = false;
		this.contentListUI.loadPage(1);
	}

	@Override
	public final void b(PullToRefreshBase<GridView> refreshView) {
		this.contentListUI.loading = true;
		this.contentListUI.loadPage(this.contentListUI.page + 1);
	}
}
