/*
 * Wraps a requestLayout call on a HorizontalListView in a Runnable so that it can run later.
 */
package com.caldevo.mi.util;

final class LayoutRequestRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRequestRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    public final void run() {
        listView.requestLayout();
    }
}
