/*
 * Closes the owning CarInfoUI by calling finish on it whenever the listened view is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

final class CarInfoBackListener implements View.OnClickListener{

	final CarInfoUI activity;

	CarInfoBackListener(CarInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
