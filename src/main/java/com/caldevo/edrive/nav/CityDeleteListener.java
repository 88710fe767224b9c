/*
 * Deletes one city's offline map data when a row's delete button is clicked. It captures the city
 * name and the row's group and child index at bind time.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

final class CityDeleteListener implements View.OnClickListener {

    final OfflineMapActivity activity;
    String cityName;
    int groupIndex, childIndex;

    public CityDeleteListener(final OfflineMapActivity activity, final String cityName,
                              final int groupIndex, final int childIndex) {
        this.activity = activity;
        this.cityName = cityName;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(final View v) {
        // After removing the data, the model entry is set back to state 0 and the list is redrawn,
        // so the row loses its delete and update buttons.
        activity.offlineMapManager.remove(cityName);
        activity.cityGroups.get(groupIndex)
                .get(childIndex).setState(0);
        ((BaseExpandableListAdapter)activity.adapter).notifyDataSetChanged();
    }
}
