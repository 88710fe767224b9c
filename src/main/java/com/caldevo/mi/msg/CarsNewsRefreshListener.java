/*
 * Drives paging of the CarsNewsUI list from pull gestures by setting the activity's hasMore and
 * isLoading flags, which tell CarsNewsResponseHandler whether to replace or append the returned
 * page.
 */
package com.caldevo.mi.msg;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CarsNewsRefreshListener implements com.handmark.pulltorefresh.library.k<ListView>
{
	final CarsNewsUI activity;

	CarsNewsRefreshListener(CarsNewsUI activity)
	{
		this.activity = activity;
	}

	// pulled down: reload the first page
	@Override
	public final void a(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), 524305);
		refreshView.h().a(label);
		// hasMore true with isLoading false makes the handler replace newsItems with page 1.
		activity.hasMore = true;
		activity.isLoading = false;
		CarsNewsUI.requestNews(activity, 1);
		activity.pageIndex = 1;
	}

	// pulled up: load the next page if there is one
	@Override
	public final void b(PullToRefreshBase<ListView> refreshView)
	{
		// For example, with totalCount 3 and pageIndex 1 this asks for page 2; at pageIndex 3
		// nothing happens.
		if (activity.totalCount > activity.pageIndex)
		{
			String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), 524305);
			refreshView.h().a(label);
			activity.hasMore = false;
			activity.isLoading = true;
			CarsNewsUI.requestNews(activity, 1 + activity.pageIndex);
		}
	}
}
