/*
 * Typed as plain Activity so both find-password screens can share it. A screen closed this way
 * reports RESULT_CANCELED to its opener unless it set a result earlier.
 */
package com.caldevo.mi.findpwd;

import android.app.Activity;
import android.view.View;

/**
 * Back button of both find-password steps; it closes without setting a result.
 */
final class FindPwdCloseListener implements View.OnClickListener {
	final Activity activity;
	FindPwdCloseListener(Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
