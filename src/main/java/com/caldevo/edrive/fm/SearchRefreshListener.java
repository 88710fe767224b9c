/*
 * Maps the search grid's two pull gestures onto paging: a clears loadingMore and reloads page 1,
 * while b sets loadingMore and asks for the page after the current page field.
 */
package com.caldevo.edrive.fm;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

final class SearchRefreshListener implements k<GridView> {
	final SearchUI activity;
	
	SearchRefreshListener(SearchUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a(PullToRefreshBase<GridView> refreshView) {
		this.activity.loadingMore = false;
		this.activity.loadPage(1);
	}

	@Override
	public final void b(PullToRefreshBase<GridView> refreshView) {
		this.activity.loadingMore = true;
		this.activity.loadPage(this.activity.page + 1);
	}

}
