/*
 * Pull-to-refresh handler for FragmentMsg: a handles pulling down and b handles pulling up.
 * Pull-down passes a date-time label to the view, sets isLoading, clears hasMore, empties the
 * items and requests page 1. Pull-up, when offset allows, passes the same label, flips both flags
 * and requests the page after pageIndex.
 */
package com.caldevo.mi.msg;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

//加载新数据
final class FragmentMsgRefreshListener implements k<ListView> {
	final FragmentMsg activity;

	FragmentMsgRefreshListener(FragmentMsg activity) {
		this.activity = activity;
	}

	@Override
	public final void a(
			PullToRefreshBase<ListView> refreshView) { // 下拉刷新的动作
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// 这里是显示上次刷新时间的相关代码
		refreshView.h().a(label);
		activity.isLoading = true;
		activity.hasMore = false;
		// 执行加载数据操作
		// 清空往期刷新内容
		activity.clearItems();
		FragmentMsg.requestMessages(activity, 1);

	}

	@Override
	public final void b(
			PullToRefreshBase<ListView> refreshView) { // 上拉刷新的动作
		// Pull-up loads the next page only while offset is above the current page index. Otherwise
		// the refresh ends at once.
		if (activity.offset > activity.pageIndex) {

			String label = DateUtils.formatDateTime(
					activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// 这里是显示上次刷新时间的相关代码
			refreshView.h().a(label);
			// Example: offset 3 and pageIndex 2 pass the test above, so page 3 is requested;
			// offset 2 would end the refresh instead.
			activity.isLoading = false;
			activity.hasMore = true;
			// 加载下一页
			FragmentMsg.requestMessages(activity, activity.pageIndex + 1);
		} else {
			refreshView.p();
		}
	};
};
