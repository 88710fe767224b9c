/*
 * Starts an offline map download when a city row in the expandable list is tapped, and stores the
 * outcome on the shared OfflineMapActivity. Which manager call is used depends on the group and
 * child position. When a download starts, the tapped position is saved in selectedGroup and
 * selectedChild, and OfflineCityAdapter reads these to show the progress on that row.
 */
package com.caldevo.edrive.nav;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.maps.AMapException;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final OfflineMapActivity activity;

    ChildClickListener(final OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View v,
                                      final int groupPosition, final int childPosition, final long id) {
        // 前三组：按子项名称整体下载
        if (groupPosition == 0 ||
            groupPosition == 1 ||
            groupPosition == 2) {
            try {
                // For groups 0 to 2 the child's city name goes to downloadByProvinceName rather
                // than downloadByCityName, and the boolean result becomes activity.downloading.
                activity.downloading = activity.offlineMapManager
                        .downloadByProvinceName(activity.cityGroups.get(groupPosition)
                                .get(childPosition).getCity());
            } catch (final AMapException e) {
                e.printStackTrace();
                Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
            }
        // 其他组：第一项下载全省，其余项下载单个城市
        } else {
            if (childPosition == 0) {
                try {
                    // Child 0 of every other group stands for the whole province, so its name
                    // comes from provinces at the same group index, not from cityGroups.
                    activity.downloading = activity.offlineMapManager.downloadByProvinceName(
                            activity.provinces.get(groupPosition).getProvinceName());
                } catch (final AMapException e) {
                    e.printStackTrace();
                    Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
                }

            } else {
                // Only positive child positions reach the single-city download.
                if (childPosition > 0) {
                    try {
                        activity.downloading = activity.offlineMapManager.downloadByCityName(
                                activity.cityGroups.get(groupPosition).get(childPosition).getCity());
                    } catch (final AMapException e) {
                        e.printStackTrace();
                        Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
                    }
                }
            }
        }
        // The selection is recorded only when downloading is true, so a refused request leaves the
        // progress label on the previously selected row.
        if (activity.downloading) {
            activity.selectedGroup = groupPosition;
            activity.selectedChild = childPosition;
        }
        // Returning false reports the click as not handled to the ExpandableListView.
        return false;
    }
}
