/*
 * Finishes WzInputUI on click without storing the form or setting a result.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class WzInputBackListener implements View.OnClickListener {
	final WzInputUI activity;

	WzInputBackListener(WzInputUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
