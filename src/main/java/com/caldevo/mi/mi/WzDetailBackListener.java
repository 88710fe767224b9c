/*
 * Closes the owning WzDetailUI when its back view is clicked, without setting a result.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class WzDetailBackListener implements View.OnClickListener {
	final WzDetailUI activity;

	WzDetailBackListener(WzDetailUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
