/*
 * Launches CitySelectUI from CarInfoUI with request code 201, the same request code that
 * CarSelectClickListener uses for car selection.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.mi.CitySelectUI;

final class CitySelectClickListener implements View.OnClickListener{

	final CarInfoUI activity;

	CitySelectClickListener(CarInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {

		Intent i = new Intent(this.activity, CitySelectUI.class);
		this.activity.startActivityForResult(i, 201);
	}
}
