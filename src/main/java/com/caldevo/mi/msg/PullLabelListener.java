/*
 * Rewrites the pull header texts of the message list to match the direction of the pull.
 */
package com.caldevo.mi.msg;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.a_2;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.i;

final class PullLabelListener implements i<ListView> {
	final MsgSendUI activity;
	PullLabelListener(MsgSendUI activity2)
	{
		this.activity=activity2;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView, g direction) {
		// Pulling from the start labels the gesture as loading the next page, and pulling from the
		// end as refreshing. Any other direction leaves the texts unchanged.
		if (direction == g.PULL_FROM_START) {
			a_2 label = refreshView.a(true, false);
			label.b("下拉加载下一页…");
			label.c("正在加载下一页…");
			label.d("放开加载下一页…");
		} else if (direction == g.PULL_FROM_END) {
			a_2 label = refreshView.a(false, true);
			label.b("上拉刷新…");
			label.c("正在载入…");
			label.d("放开以刷新…");
		}
	}

	
}
