/*
 * Handles the list's two refresh gestures, and both stamp the refresh label with the current
 * abbreviated date and time. a clears loadingMore and resets pageIndex to 1 before loading page 1.
 * b sets loadingMore and asks for the page after pageIndex.
 */
package com.caldevo.mi.report;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ReportRefreshListener
        implements
        com.handmark.pulltorefresh.library.k<ListView> {

    ReportRefreshListener(FragmentReport report) {
        this.report = report;
    }

    public final void a(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(report, System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.h().a(label);
        report.loadingMore = false;
        // Resetting before the load means a later pull-up asks for page 2, even if earlier
        // pull-ups had moved further.
        report.pageIndex = 1;
        report.loadPage(1);
    }

    /**
     * Pull-up: loads the page after report.pageIndex with loadingMore set. This method does not
     * advance pageIndex.
     */
    public final void b(PullToRefreshBase<ListView> refreshView) {
        report.loadingMore = true;
        String label = DateUtils.formatDateTime(report, System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.h().a(label);
        report.loadPage(report.pageIndex + 1);
    }

    private final FragmentReport report;
}
