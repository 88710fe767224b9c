/*
 * Handles the list's two pull gestures. Each one stamps the current date and time on the refresh
 * header, sets MsgSendUI's isLoading and hasMore flags and asks for messages. These are the same
 * flags MsgRefreshReceiver sets, so all three paths share the activity's loading state.
 */
package com.caldevo.mi.msg;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

final class MsgRefreshListener implements k<ListView> {
	final MsgSendUI activity;
	MsgRefreshListener(MsgSendUI activity2)
	{
		this.activity=activity2;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (activity.retryPage == -1) {
			String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			// Update the LastUpdatedLabel
			refreshView.h().a(label);

			activity.isLoading = true;
			activity.hasMore = true;
			MsgSendUI.requestMessages(activity, -1);
		} else {
			activity.isLoading = false;
			activity.hasMore = false;
			if (activity.offlineMode) {
				activity.loadPage(activity.retryPage);
			} else {
				String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.h().a(label);

				MsgSendUI.requestMessages(activity, activity.retryPage);
			}
		}
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// Unlike the other override, this one ignores retryPage and always requests page -1.
		activity.hasMore = true;
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.h().a(label);

		activity.isLoading = true;
		MsgSendUI.requestMessages(activity, -1);
	}
	
}
