/*
 * Holds the crop screen and, on a tap, only finishes it. No result code or extra is set here.
 */
package com.galnevo.crop;

import android.view.View;

/**
 * Closes without a result, so the caller gets RESULT_CANCELED.
 */
final class CropCancelClickListener implements View.OnClickListener {
	final CropActivity activity;

	CropCancelClickListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
