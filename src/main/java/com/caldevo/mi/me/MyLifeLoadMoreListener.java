package com.caldevo.mi.me;

final class MyLifeLoadMoreListener implements
		com.handmark.pulltorefresh.library.h {
	final MyLifeListUI activity;

	MyLifeLoadMoreListener(MyLifeListUI mylifelistui) {
		this.activity = mylifelistui;
	}

	public final void a() {
		// Requests page currentPage + 1 only while loadCount exceeds currentPage and isRefreshing
		// is false. For example, loadCount 3 with currentPage 2 asks for page 3.
		if (this.activity.loadCount > this.activity.currentPage && !this.activity.isRefreshing) {
			this.activity.isLoadingMore = false;
			this.activity.isRefreshing = true;
			MyLifeListUI.loadBlogList(this.activity, this.activity.currentPage + 1);
		}
	}
}
