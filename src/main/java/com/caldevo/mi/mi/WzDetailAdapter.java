/*
 * Feeds WzDetailUI's details list into a ListView. It reads the activity's field on every call
 * instead of keeping a copy, so it serves whatever list the activity holds at that moment. Each
 * row shows a TicklingResultDetail's date in one TextView and its area and act on two lines in
 * another. Row views are reused through WzDetailViewHolder.
 */
package com.caldevo.mi.mi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.model.TicklingResultDetail;

final class WzDetailAdapter extends BaseAdapter {
	final WzDetailUI activity;

	public WzDetailAdapter(WzDetailUI a, Context context) {
		activity = a;
		inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView requests no rows and getItem and getView
		// never index into it.
		if(activity.details!=null)
			return activity.details.size();
		else return 0;
	}

	@Override
	public final Object getItem(int position) {
		return activity.details.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WzDetailViewHolder holder;

		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// kept in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wz_detail_list_item, null);

			holder = new WzDetailViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
			holder.areaActText = (TextView) convertView.findViewById(R.id.areaAct_text);

			convertView.setTag(holder);
		} else {
			holder = (WzDetailViewHolder) convertView.getTag();
		}
		holder.dateText.setText(((TicklingResultDetail) activity.details.get(position)).getDate());
		// The area and act are joined by a newline: area "A" and act "B" give "A\nB".
		holder.areaActText.setText(((TicklingResultDetail) activity.details.get(position)).getArea()+"\n"+((TicklingResultDetail) activity.details.get(position)).getAct());

		return convertView;
	}
}
