/*
 * Close button handler for WzUI: a click finishes the activity.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class WzCloseListener implements View.OnClickListener {

	final WzUI activity;

	WzCloseListener(WzUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
