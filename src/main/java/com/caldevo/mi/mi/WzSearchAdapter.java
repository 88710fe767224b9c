/*
 * Lists the WZNewsModel records handed to WzSearchUI, one l_local_wzlist_item row each, showing
 * area, act, date, money and fen. getView reuses recycled rows through a WzSearchViewHolder kept
 * in the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.caldevo.mi.mi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.model.WZNewsModel;

import java.util.ArrayList;
import java.util.List;

final class WzSearchAdapter extends BaseAdapter {

	final WzSearchUI activity;
	/**
	 * The constructor replaces this empty list with its argument, which may be null; getCount then
	 * reports zero rows.
	 */
	List<WZNewsModel> items = new ArrayList<WZNewsModel>();
	private LayoutInflater inflater;

	public WzSearchAdapter(WzSearchUI activity, Context context, List items) {

		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		return items != null ? items.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WzSearchViewHolder viewHolder;

		// A recycled row without a tag is inflated fresh rather than cast, so only rows built here
		// are reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.l_local_wzlist_item, parent, false);
			viewHolder = new WzSearchViewHolder();
			viewHolder.area = (TextView) convertView
					.findViewById(R.id.localwz_area);
			viewHolder.act = (TextView) convertView.findViewById(R.id.wz_area);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.wz_wzdate);
			viewHolder.money = (TextView) convertView.findViewById(R.id.wz_fkje);
			viewHolder.fen = (TextView) convertView.findViewById(R.id.wz_fs);
			convertView.setTag(viewHolder);// 把控件对象放到view中，以便下次直接取出来使用。
		} else {
			viewHolder = (WzSearchViewHolder) convertView.getTag();// 如果不为空，说明有现成对象可以取出来用。
		}

		viewHolder.area.setText(items.get(position).getArea());
		viewHolder.act.setText(items.get(position).getAct());
		viewHolder.date.setText(items.get(position).getDate());
		viewHolder.money.setText(items.get(position).getMoney());
		viewHolder.fen.setText(items.get(position).getFen());
		return convertView;
	}

}
