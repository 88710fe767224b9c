package com.caldevo.edrive.nav;

import android.widget.ExpandableListView;

/**
 * Marks a group as collapsed in expandedGroups, which getGroupView reads to pick the arrow icon.
 * pos must be within that array's bounds.
 */
final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final OfflineMapActivity activity;

    GroupCollapseListener(final OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(final int pos) {
        activity.expandedGroups[pos] = false;
    }
}
