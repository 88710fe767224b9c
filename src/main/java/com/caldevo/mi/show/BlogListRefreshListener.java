/*
 * Handles the two pull gestures of the blog list: pulling from the start reloads page 1, and
 * pulling from the end loads the next page if any remain. Both set a label of the current date and
 * time before loading.
 */
package com.caldevo.mi.show;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

final class BlogListRefreshListener implements k<ListView> {
	final BlogListUI ui;

	BlogListRefreshListener(BlogListUI ui) {
		this.ui = ui;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(ui.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.h().a(label);

		// These flags make BlogListResponseHandler merge the new posts in front instead of
		// appending or replacing them.
		ui.isLoading = true;
		ui.isRefreshing = false;
		ui.currentPage = 1;
		ui.loadPage(1);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		if (ui.totalPages > ui.currentPage) {
			String label = DateUtils.formatDateTime(ui.getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.h().a(label);
			ui.isLoading = false;
			ui.isRefreshing = true;
			ui.loadPage(ui.currentPage + 1);
		}
	}
}
