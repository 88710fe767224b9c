package com.caldevo.mi.me;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyLifeRefreshListener implements
		com.handmark.pulltorefresh.library.k<ListView> {
	final MyLifeListUI activity;

	MyLifeRefreshListener(MyLifeListUI mylifelistui) {
		this.activity = mylifelistui;
	}

	/**
	 * Pull-down path. It always reloads from page 1 and sets the two flags opposite to b(). The
	 * reply only adds new blogs in front, so the pages already loaded stay and currentPage with
	 * them.
	 */
	public final void a(PullToRefreshBase<ListView> pulltorefreshbase) {
		String s = DateUtils.formatDateTime(this.activity.getApplicationContext(),
				System.currentTimeMillis(), 524305);
		pulltorefreshbase.h().a(s);
		this.activity.isLoadingMore = true;
		this.activity.isRefreshing = false;
		MyLifeListUI.loadBlogList(this.activity, 1);
	}

	public final void b(PullToRefreshBase<ListView> pulltorefreshbase) {
		// Load-more path. It fetches only while loadCount exceeds currentPage, so nothing happens
		// on the last page. currentPage is not advanced here.
		if (this.activity.loadCount > this.activity.currentPage) {
			String s = DateUtils.formatDateTime(this.activity.getApplicationContext(),
					System.currentTimeMillis(), 524305);
			pulltorefreshbase.h().a(s);
			this.activity.isLoadingMore = false;
			this.activity.isRefreshing = true;
			MyLifeListUI.loadBlogList(this.activity, this.activity.currentPage + 1);
		}
	}
}
