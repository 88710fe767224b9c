/*
 * Adapter that shows each CarsSQLMode from a list as one row with an image and a name, reusing row
 * views through CarsViewHolder. Row positions match the indexes of the list it wraps, which the
 * click and letter listeners rely on.
 */
package com.caldevo.mi.register;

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

import java.util.ArrayList;
import java.util.List;

final class CarsAdapter extends BaseAdapter {

    final CarSelectUI activity;

    /**
     * The initial empty list is replaced by the constructor's argument, which may be null;
     * getCount treats null as zero rows.
     */
    private List<CarsSQLMode> cars = new ArrayList<CarsSQLMode>();
    private LayoutInflater inflater;

    /**
     * The raw List is stored as given rather than copied, so later changes to activity.cars show
     * through.
     */
    public CarsAdapter(final CarSelectUI activity, List cars, Context context) {
        this.activity = activity;
        this.cars = cars;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return cars != null ? cars.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CarsViewHolder holder;
        // A recycled view is used only if it carries a holder tag; otherwise a fresh row is
        // inflated and tagged.
        if (null != convertView && null != convertView.getTag()) {
            holder = (CarsViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.msg_car_select_item, parent, false);
            holder = new CarsViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ItemImage);
            holder.title = (TextView) convertView.findViewById(R.id.ItemText);
            convertView.setTag(holder);
        }
        CarsSQLMode cd = cars.get(position);
        // A null or empty image string skips the f_2 call and leaves the icon untouched.
        if (null != cd.getImage() && !cd.getImage().equals("")) {
            f_2.a().a(cd.getImage(), holder.icon);
        }

        String title = cd.getName();
        holder.title.setText(title);

        return convertView;
    }
}
