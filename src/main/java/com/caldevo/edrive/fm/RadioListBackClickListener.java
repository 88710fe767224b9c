/*
 * Closes the radio list screen when its back control is tapped.
 */
package com.caldevo.edrive.fm;

import android.view.View;

final class RadioListBackClickListener implements View.OnClickListener {
	final RadioListUI activity;
	
	RadioListBackClickListener(RadioListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
