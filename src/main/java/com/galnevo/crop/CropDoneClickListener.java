/*
 * Forwards a tap on the OK button to CropActivity.crop, which sets the result and closes the
 * screen.
 */
package com.galnevo.crop;

import android.view.View;

final class CropDoneClickListener implements View.OnClickListener {
	final CropActivity activity;

	CropDoneClickListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.crop();
	}
}
