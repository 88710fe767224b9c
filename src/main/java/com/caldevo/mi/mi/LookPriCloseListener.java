/*
 * Close button handler for LookPriUI: a click finishes the activity.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class LookPriCloseListener implements View.OnClickListener {

	final LookPriUI activity;

	LookPriCloseListener(LookPriUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
