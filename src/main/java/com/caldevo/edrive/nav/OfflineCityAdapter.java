/*
 * Expandable list adapter for the offline map screen. Groups come from activity.provinces and
 * children from activity.cityGroups, and both lists are indexed by the same group position, so
 * they must stay aligned. Each child row shows the city name, its size in MB and a status chosen
 * from the entry's state. The buttons and their listeners are rebuilt on every bind. Progress text
 * uses activity.progress together with the selection that ChildClickListener records.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OfflineCityAdapter extends BaseExpandableListAdapter {

    final OfflineMapActivity activity;

    OfflineCityAdapter(final OfflineMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        // A child item is its city name string, not the city object.
        return activity.cityGroups.get(groupPosition).get(childPosition).getCity();
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        // Ids are plain positions. With hasStableIds returning true, they stay stable only while
        // the lists keep their order.
        return childPosition;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition,
                                   final boolean isLastChild, View convertView, final ViewGroup parent) {
        // A recycled row is reused as is. A new holder is still built on each call, so the views
        // are looked up again every time.
        if (convertView == null) convertView = (RelativeLayout) RelativeLayout.inflate(activity.getBaseContext(), R.layout.offline_child_item, null);
        final ChildViewHolder holder = new ChildViewHolder(this, convertView);

        holder.nameView.setText(activity.cityGroups.get(groupPosition).get(childPosition).getCity());
        // Size is bytes divided by 1048576 with one decimal: 52428800 bytes gives 50.0, shown as
        // "50.0MB".
        holder.sizeView.setText(String.format("%.1f",
                (float) activity.cityGroups.get(groupPosition).get(childPosition).getSize() / 1048576)
                + "MB");
        // 已下载的
        if (activity.cityGroups.get(groupPosition).get(childPosition).getState() == 4) {
            holder.statusView.setText("安装完成");
            holder.statusView.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.VISIBLE);
            // Listeners are replaced on every bind because recycled rows would otherwise keep the
            // city and position of the row they last showed.
            holder.updateButton.setOnClickListener(new DownloadClickListener(activity,
                    activity.cityGroups.get(groupPosition).get(childPosition).getCity()));
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CityDeleteListener(activity, activity.cityGroups
                    .get(groupPosition).get(childPosition).getCity(), groupPosition, childPosition));

        // 下载中
        } else if (activity.cityGroups.get(groupPosition).get(childPosition).getState() == 0) {
            // Only the row recorded by ChildClickListener shows the download percentage. Other
            // rows in state 0 show no status and no buttons.
            if (groupPosition == activity.selectedGroup && childPosition == activity.selectedChild) {
                holder.statusView.setText("正在下载" + activity.progress + "%");
                holder.statusView.setVisibility(View.VISIBLE);
                holder.updateButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);

            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.updateButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }

        // 解压中
        } else if (activity.cityGroups.get(groupPosition).get(childPosition).getState() == 1) {
            // The unzip branch shows activity.progress on every row in state 1, since progress is
            // a single activity-wide value.
            holder.statusView.setText("正在解压" + activity.progress + "%");
            holder.statusView.setVisibility(View.VISIBLE);
            holder.updateButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);

        // 等待中
        } else if (activity.cityGroups.get(groupPosition).get(childPosition).getState() == 2) {
            holder.statusView.setText("正在等待");
            holder.statusView.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CityDeleteListener(
                    activity,
                    activity.cityGroups.get(groupPosition)
                            .get(childPosition).getCity(),
                    groupPosition, childPosition));

        // 已暂停
        } else if (activity.cityGroups.get(groupPosition).get(childPosition).getState() == 3) {
            holder.statusView.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CityDeleteListener(
                    activity,
                    activity.cityGroups.get(groupPosition)
                            .get(childPosition).getCity(),
                    groupPosition, childPosition));

        } else {
            // Any state outside 0 to 4 hides the status and both buttons.
            holder.statusView.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        // Calls get(groupPosition) on cityGroups, so there must be one city list per province.
        return activity.cityGroups.get(groupPosition).size();
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return activity.provinces.get(groupPosition).getProvinceName();
    }

    @Override
    public final int getGroupCount() {
        return activity.provinces.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded,
                                   View convertView, final ViewGroup parent) {
        if (convertView == null) convertView = (RelativeLayout) RelativeLayout
                .inflate(activity.getBaseContext(), R.layout.offline_group_item,
                        null);
        final TextView groupName = (TextView) convertView.findViewById(R.id.download_group_name);
        final ImageView arrow = (ImageView) convertView.findViewById(R.id.download_group_img);
        groupName.setText(activity.provinces.get(groupPosition).getProvinceName());
        // expandedGroups is kept up to date by the group expand and collapse listeners. It must
        // have at least as many entries as there are provinces.
        if (activity.expandedGroups[groupPosition]) {
            arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
        } else arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_chevron_right_black_24dp));
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

}
