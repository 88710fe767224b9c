/*
 * Launches CarSelectUI from CarInfoUI with request code 201, the same request code that
 * CitySelectClickListener uses on that screen.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.register.CarSelectUI;

final class CarSelectClickListener implements View.OnClickListener{

	final CarInfoUI activity;

	CarSelectClickListener(CarInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {

		Intent i = new Intent(this.activity, CarSelectUI.class);
		this.activity.startActivityForResult(i, 201);
	}
}
