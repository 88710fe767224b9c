/*
 * Opens CarSelectUI for a result with request code 10001. WzInputUI.onActivityResult handles that
 * code by reloading the car name from UserDataStore.
 */
package com.caldevo.mi.mi;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.register.CarSelectUI;

final class CarSelectClickListener implements View.OnClickListener {
	final WzInputUI activity;

	CarSelectClickListener(WzInputUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(activity,CarSelectUI.class),10001);
	}
}
