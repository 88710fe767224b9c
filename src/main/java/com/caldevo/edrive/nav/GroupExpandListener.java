package com.caldevo.edrive.nav;

import android.widget.ExpandableListView;

/**
 * Marks a group as expanded in expandedGroups, so getGroupView draws the expanded arrow when the
 * row is next bound.
 */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final OfflineMapActivity activity;

    GroupExpandListener(final OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(final int pos) {
        activity.expandedGroups[pos] = true;
    }
}
