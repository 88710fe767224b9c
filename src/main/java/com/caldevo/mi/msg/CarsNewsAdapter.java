/*
 * Builds the rows of the CarsNewsUI list from the activity's newsItems, reading that list on every
 * call so the activity can replace or extend it and then call notifyDataSetChanged. Each row
 * combines one news item with header parts that depend on the position and on car details kept in
 * UserDataStore. Its clickable parts open CarsNewsEnd, WzInputUI or the item itself through small
 * listener classes, which reach the activity through this adapter.
 */
package com.caldevo.mi.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarsNewsUIMode;

final class CarsNewsAdapter extends BaseAdapter
{
	final CarsNewsUI activity;
	private LayoutInflater inflater;

	public CarsNewsAdapter(CarsNewsUI activity, Context context)
	{
		super();
		this.activity=activity;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		// A null list counts as empty, and a ListView only asks getItem and getView for positions
		// below this count.
		return activity.newsItems != null ? activity.newsItems.size() : 0;
	}

	public final Object getItem(int id)
	{
		return activity.newsItems.get(id);
	}

	public final long getItemId(int id)
	{
		return id;
	}

	public final View getView(int id, View convertView, ViewGroup parent)
	{
		View view;
		CarsNewsViewHolder holder;
		// A recycled view without a holder tag can't be rebound, so it is inflated anew, the same
		// as a missing one.
		if ((convertView == null) || (convertView.getTag() == null))
		{
			view = inflater.inflate(R.layout.carnews_item, parent, false);
			holder = new CarsNewsViewHolder();
			holder.viewDividerTop = ((View) view.findViewById(R.id.view_divider_top));
			holder.viewRowTop = ((View) view.findViewById(R.id.view_row_top));
			holder.viewRowMid = ((View) view.findViewById(R.id.view_row_mid));
			holder.viewRowBottom = ((View) view.findViewById(R.id.view_row_bottom));
			holder.viewDividerBottom = ((View) view.findViewById(R.id.view_divder_bottom));
			holder.imageLeft = ((ImageView) view.findViewById(R.id.image_left));
			holder.textTime = ((TextView) view.findViewById(R.id.text_tiem));
			holder.textStatus = ((TextView) view.findViewById(R.id.text_status));
			holder.imageRight = ((ImageView) view.findViewById(R.id.image_right));
			holder.viewEmpty = (View) view.findViewById(R.id.view_empty);
			holder.viewDividerMid = (View) view.findViewById(R.id.view_divider_mid);
			holder.imageCar = (ImageView) view.findViewById(R.id.image_car);
			holder.imageBrand = (ImageView) view.findViewById(R.id.image_brand);
			holder.textTitle = (TextView) view.findViewById(R.id.text_car_title);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (CarsNewsViewHolder) convertView.getTag();
		}

		// Recycled views keep the previous row's visibility and text, so each conditional step
		// below only changes what its own condition covers.
		CarsNewsUIMode item = (CarsNewsUIMode) activity.newsItems.get(id);
		// Only the first row shows the top row and the top divider, the way into the notifications.
		if (id == 0)
		{
			holder.viewDividerTop.setVisibility(View.VISIBLE);
			holder.viewRowTop.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.viewDividerTop.setVisibility(View.GONE);
			holder.viewRowTop.setVisibility(View.GONE);
		}
		holder.viewDividerTop.setOnClickListener(new CarsNewsEndClickListener(this));
		f_2.a().a(item.getSecretary_avatar(), holder.imageRight, activity.imageOptions, null, null);
		// show the bottom row once a car name is stored, else the input row
		String picpath=UserDataStore.getString2(activity, "car_name");
		// When no car_name is stored at all, neither row's visibility is set, so the row keeps
		// what the layout or the previous row left.
		if(picpath!=null)
		{
			if(!picpath.equals(""))
			{
				holder.viewRowMid.setVisibility(View.GONE);
				holder.viewRowBottom.setVisibility(View.VISIBLE);		
			}
			else 
			{
				holder.viewRowMid.setVisibility(View.VISIBLE);
				holder.viewRowBottom.setVisibility(View.GONE);
			}
		}
		// The mid row and the bottom divider both start WzInputUI for a result with request code
		// 201, so CarsNewsUI receives the same answer from either one.
		holder.viewRowMid.setOnClickListener(new CarsNewsWzInputClickListener(this));
		holder.viewDividerBottom.setOnClickListener(new CarsNewsWzInputShortcutListener(this));
		
		holder.viewEmpty.setOnClickListener(new NewsItemClickListener(this, item));	
		
		String picpath2=UserDataStore.getString2(activity, "car_image");
		// The car picture is requested only for a non-empty stored path; otherwise imageLeft keeps
		// whatever it showed before.
		if(picpath2!=null&&!picpath2.equals(""))
			f_2.a().a(UserDataStore.getString2(activity, "car_image"), holder.imageLeft,activity.imageOptions, null, null);
		
		String piaopath3=UserDataStore.getString2(activity, "brand_name");
		// Brand and car name are written only when a brand is stored; otherwise a recycled row
		// keeps its older text.
		if(piaopath3!=null&&!piaopath3.equals(""))
		{
			String carnamePic=UserDataStore.getString2(activity, "car_name");
			String carband=UserDataStore.getString2(activity, "brand_name");		
			// textTime gets the brand and textStatus gets the car name.
			holder.textTime.setText(carband);
			holder.textStatus.setText(carnamePic);
		}
		holder.viewDividerMid.setOnClickListener(new CarIllegalClickListener(this));		
		// The item's secretary avatar goes to imageCar as well as to imageRight above, and the
		// item's image goes to imageBrand.
		f_2.a().a(item.getSecretary_avatar(), holder.imageCar, activity.imageOptions, null, null);
		f_2.a().a(item.getImage(), holder.imageBrand, activity.imageOptions, null, null);
		holder.textTitle.setText(item.getTitle());
		return view;
	}
}
