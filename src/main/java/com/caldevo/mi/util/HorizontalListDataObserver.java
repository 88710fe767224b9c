/*
 * Resets a HorizontalListView when its adapter's data changes or is invalidated, then redraws it
 * and asks for layout. onChanged takes the view's lock, which the scroll handler also uses, while
 * onInvalidated calls reset without it.
 */
package com.caldevo.mi.util;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
            HorizontalListView.resetState(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
