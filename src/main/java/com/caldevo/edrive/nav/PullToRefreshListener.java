package com.caldevo.edrive.nav;

import android.widget.ListView;

import com.amap.api.navi.AMapNavi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Connects the pull-to-refresh list to the POI search. a clears appendResults, starts a new
 * search, then initialises NavNotifier, registers it as the AMapNavi listener and shows a
 * searching prompt. b sets appendResults and loads the next page.
 */
final class PullToRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {

    final PoiKeywordSearchUI activity;

    PullToRefreshListener(final PoiKeywordSearchUI activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final PullToRefreshBase<ListView> refreshView) {
        activity.appendResults = false;
        activity.startSearch();
        final NavNotifier notifier = NavNotifier.getInstance(activity);
        notifier.init();
        AMapNavi.getInstance(activity).setAMapNaviListener(notifier);
        notifier.showText("正在搜索，请选择。");
    }

    @Override
    public final void b(final PullToRefreshBase<ListView> refreshView) {
        activity.appendResults = true;
        activity.loadNextPage();
    }
}
