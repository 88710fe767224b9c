/*
 * On a tap in the car list, saves the chosen car's id, name and image under car_id, car_name and
 * car_image, then returns RESULT_OK and closes CarsSelectListUI.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarsSQLMode;

final class CarsSelectItemClickListener implements
		AdapterView.OnItemClickListener {
	final CarsSelectListUI activity;

	CarsSelectItemClickListener(CarsSelectListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		// The result Intent has no extras, so the caller must read the choice from the stored
		// values.
		Intent bundle = new Intent();
		UserDataStore.putString2(
				activity, "car_id", ((CarsSQLMode) activity.carsItems.get(position)).getId()+"");
		UserDataStore.putString2(
				activity, "car_name", ((CarsSQLMode) activity.carsItems.get(position)).getName());
		UserDataStore.putString2(activity, "car_image", ((CarsSQLMode) activity.carsItems.get(position)).getImage());
		activity.setResult(Activity.RESULT_OK, bundle);
		activity.finish();
	};
}
