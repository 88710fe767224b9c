package com.caldevo.mi.me;

import android.view.View;

final class CarInfoSaveListener implements View.OnClickListener{

	final CarInfoUI activity;

	CarInfoSaveListener(CarInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// Saving is delegated to the static CarInfoUI.submitCarInfo, which takes the activity as its
		// argument.
		CarInfoUI.submitCarInfo(this.activity);
	}
}
