/*
 * Closes the owning CitySelectUI when its view is clicked, without setting a result.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class CitySelectBackListener implements View.OnClickListener {
	final CitySelectUI activity;

	CitySelectBackListener(CitySelectUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
