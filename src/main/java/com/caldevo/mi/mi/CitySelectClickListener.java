/*
 * Starts CitySelectUI for a result under request code 100. For that code,
 * WzInputUI.onActivityResult reads the returned city_name and city_code extras.
 */
package com.caldevo.mi.mi;

import android.content.Intent;
import android.view.View;

final class CitySelectClickListener implements View.OnClickListener {
	final WzInputUI activity;

	CitySelectClickListener(WzInputUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(
				new Intent(activity, CitySelectUI.class), 100);
	}
}
