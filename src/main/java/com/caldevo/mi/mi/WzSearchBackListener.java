/*
 * Back button handler for WzSearchUI: a click finishes the activity.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class WzSearchBackListener implements View.OnClickListener {

	final WzSearchUI activity;

	WzSearchBackListener(WzSearchUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
