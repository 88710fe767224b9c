/*
 * Handles a tap on a brand row: it saves the brand's id (as text) and name to UserDataStore, then
 * opens CarsSelectListUI with request 10001, whose OK result CarSelectUI.onActivityResult turns
 * into its own.
 */
package com.caldevo.mi.register;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.mi.msg.CarsSelectListUI;
import com.caldevo.mi.util.UserDataStore;

final class CarBrandClickListener implements AdapterView.OnItemClickListener {

    final CarSelectUI activity;

    CarBrandClickListener(final CarSelectUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.cars directly, which works because CarsAdapter wraps that same
        // list; an id of 12 is stored as "12".
        UserDataStore.putString2(activity, "brand_id", activity.cars.get(position).getId() + "");
        UserDataStore.putString2(activity, "brand_name", activity.cars.get(position).getName());
        Intent intent = new Intent(activity, CarsSelectListUI.class);
        intent.putExtra("p_id", activity.cars.get(position).getId());
        intent.putExtra("name", activity.cars.get(position).getName());
        activity.startActivityForResult(intent, 10001);
    }
}
