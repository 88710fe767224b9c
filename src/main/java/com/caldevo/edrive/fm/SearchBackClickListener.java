/*
 * Finishes SearchUI when its back control is tapped.
 */
package com.caldevo.edrive.fm;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
	final SearchUI activity;
	
	SearchBackClickListener(SearchUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
