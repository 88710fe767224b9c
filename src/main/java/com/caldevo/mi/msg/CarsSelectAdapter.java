/*
 * Supplies rows for CarsSelectListUI's car list straight from the activity's carsItems, which it
 * reads on each call rather than copying. Each row is inflated from row_cars once and keeps its
 * views in a holder stored in its tag.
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
import com.caldevo.model.CarsSQLMode;

final class CarsSelectAdapter extends BaseAdapter {
	final CarsSelectListUI activity;

	public CarsSelectAdapter(CarsSelectListUI activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (activity.carsItems != null)
			return activity.carsItems.size();
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return activity.carsItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position,
			View convertView, ViewGroup parent) {
		// A recycled row is reused only if its tag holds a holder; otherwise a new row is inflated
		// and tagged.
		CarsSelectViewHolder holder = null;

		// First let's verify the convertView is not null
		if (convertView != null&&convertView.getTag()!=null) {
			holder =  (CarsSelectViewHolder) convertView.getTag();

		} else {
			convertView = inflater.inflate(
					R.layout.row_cars, parent, false);
			holder = new CarsSelectViewHolder();
			holder.image =  (ImageView) convertView.findViewById(R.id.image_car_logo);
			holder.nameText =  (TextView) convertView.findViewById(R.id.text_car_name);
			convertView.setTag(holder);
		}


		CarsSQLMode item = (CarsSQLMode) activity.carsItems.get(position);
		// With no image address the logo is not set, so a reused row keeps its previous logo.
		if(item.getImage()!=null&&!item.getImage().equals("")){
			f_2.a().a(item.getImage() , holder.image);
		}
		// Concatenating with "" makes the name a String, so a null name shows as "null".
		holder.nameText.setText(item.getName()+"");
		// The parent View is the ListView we use the holder system
		// to exploit memory without calling findViewById
		return convertView;
	}

	private LayoutInflater inflater;
}
