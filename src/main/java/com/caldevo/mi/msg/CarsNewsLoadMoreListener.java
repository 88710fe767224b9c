/*
 * Asks CarsNewsUI for the next news page, setting the same flags as a pull-up so the response is
 * appended.
 */
package com.caldevo.mi.msg;

final class CarsNewsLoadMoreListener implements com.handmark.pulltorefresh.library.h
{
	final CarsNewsUI activity;

	CarsNewsLoadMoreListener(CarsNewsUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		// Does nothing while a request is pending or once pageIndex has reached totalCount.
		if (!activity.isLoading && activity.totalCount > activity.pageIndex)
		{
			activity.hasMore = false;
			activity.isLoading = true;
			CarsNewsUI.requestNews(activity, 1 + activity.pageIndex);
		}
	}
}
