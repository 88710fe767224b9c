/*
 * Click handler that finishes the CarsSelectListUI it was built with, closing the car selection
 * screen.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class CarsSelectCloseListener implements View.OnClickListener {
	final CarsSelectListUI activity;

	CarsSelectCloseListener(CarsSelectListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
};
