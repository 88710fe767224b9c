/*
 * Supplies the rows of the CarsNewsEnd screen, one per CarsNewsEndMode, each showing a notice's
 * description and time from its getMemberSysNoti() record. Rows are reused through a
 * CarsNewsEndViewHolder kept in the view tag.
 */
package com.caldevo.mi.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.model.CarsNewsEndMode;

import java.util.ArrayList;
import java.util.List;

final class CarsNewsEndAdapter extends BaseAdapter
{
	final CarsNewsEnd activity;
	/**
	 * The constructor replaces this with its argument, which may be null; getCount then reports
	 * zero.
	 */
	List<CarsNewsEndMode> items = new ArrayList<CarsNewsEndMode>();
	private LayoutInflater inflater;

	public CarsNewsEndAdapter(CarsNewsEnd activity, Context context,List<CarsNewsEndMode> items)
	{
		super();
		this.activity=activity;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int id)
	{
		return items.get(id);
	}

	public final long getItemId(int id)
	{
		return id;
	}

	public final View getView(int id, View view, ViewGroup parent)
	{
		View convertView;
		CarsNewsEndViewHolder holder;
		// A recycled view that has no holder tag is treated as absent, and a fresh row is
		// inflated.
		if ((view == null) || (view.getTag() == null))
		{
			convertView = inflater.inflate(R.layout.car_news_end_item, parent, false);
			holder = new CarsNewsEndViewHolder();
			holder.desc = ((TextView) convertView.findViewById(R.id.car_news_message));
			holder.ctime = ((TextView) convertView.findViewById(R.id.car_news_time));
			convertView.setTag(holder);
		}
		else
		{
			convertView = view;
			holder = (CarsNewsEndViewHolder) view.getTag();
		}
		// The ListView asks only for positions below getCount, so items is non-null here.
		CarsNewsEndMode item = items.get(id);
		holder.desc.setText(item.getMemberSysNoti().getDesc());
		holder.ctime.setText(item.getMemberSysNoti().getCtime());
		return convertView;
	}
}
