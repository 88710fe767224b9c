/*
 * Lists the saved route records held by RouteConditionUI, reading activity.records on every call
 * so the list follows whatever that field currently holds.
 */
package com.caldevo.edrive.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevo.edrive.cache.RouteLine;

final class RouteConditionAdapter extends BaseAdapter{
	final RouteConditionUI  activity;
	private LayoutInflater inflater;
	
	public RouteConditionAdapter(RouteConditionUI activity,Context context) {
		this.activity = activity;		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null records list is shown as an empty list instead of failing.
		return activity.records == null ? 0 : activity.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RouteConditionViewHolder holder;
		// Rows are inflated once and then recycled; the holder kept in the view's tag saves
		// repeated findViewById lookups.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.route_item, null);
			holder=new RouteConditionViewHolder();
			holder.nameView=(TextView)convertView.findViewById(R.id.itemTitle);
			holder.subtitleView=(TextView)convertView.findViewById(R.id.itemSubtitle);
			holder.detailView=(TextView)convertView.findViewById(R.id.timeDetail);
			convertView.setTag(holder);
		}
		else{
			holder=(RouteConditionViewHolder) convertView.getTag();
		}
		// Start name, end name and time go into the title, subtitle and detail views respectively.
		RouteLine record=(RouteLine)activity.records.get(position);
		holder.nameView.setText(record.getStartName());
		holder.subtitleView.setText(record.getEndName());
		holder.detailView.setText(record.getTime());
		// The record is tagged on the title view so that RouteConditionItemClickListener can
		// recover it from the clicked row.
		holder.nameView.setTag(record);
		return convertView;
	}
}
