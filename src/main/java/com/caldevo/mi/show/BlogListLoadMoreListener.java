/*
 * Asks BlogListUI for the next page, setting the append flags first, only when pages remain and no
 * such load is already running.
 */
package com.caldevo.mi.show;

import com.handmark.pulltorefresh.library.h;

final class BlogListLoadMoreListener implements h {
	final BlogListUI ui;

	BlogListLoadMoreListener(BlogListUI ui) {
		this.ui = ui;
	}

	@Override
	public void a() {
		if (ui.totalPages > ui.currentPage && !ui.isRefreshing) {
			ui.isLoading = false;
			ui.isRefreshing = true;
			ui.loadPage(ui.currentPage + 1);
		}
	}
}
