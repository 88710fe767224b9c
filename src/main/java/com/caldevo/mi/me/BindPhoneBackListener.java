/*
 * Closes the owning BindPhoneUI by calling finish on it whenever the listened view is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

final class BindPhoneBackListener implements View.OnClickListener{

	final BindPhoneUI activity;

	BindPhoneBackListener(BindPhoneUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
