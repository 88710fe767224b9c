/*
 * Shows SetPointUI's saved route points as title-only rows, reading activity.historyItems on each
 * call, so assigning that field and notifying is enough to refresh.
 */
package com.caldevo.edrive.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevo.edrive.cache.PoiItem2;

final class SetPointAdapter extends BaseAdapter{
	final SetPointUI activity;
	private LayoutInflater inflater;
	
	public SetPointAdapter(SetPointUI activity, Context context) {
		this.activity = activity;		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
	    // A null history list counts as empty.
	    return activity.historyItems == null ? 0 : activity.historyItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.historyItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SetPointViewHolder holder;
		// Recycled rows reuse the holder stored in their tag instead of looking up the title view
		// again.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.setpoint_item, null);
			holder=new SetPointViewHolder();
			holder.nameView=(TextView)convertView.findViewById(R.id.itemTitle);
			convertView.setTag(holder);
		}
		else{
			holder=(SetPointViewHolder) convertView.getTag();
		}
		PoiItem2 record=activity.historyItems.get(position);
		holder.nameView.setText(record.getTitle());
		// Tagging the record lets SetPointItemClickListener read the point back from the clicked
		// row.
		holder.nameView.setTag(record);
		return convertView;
	}
}
