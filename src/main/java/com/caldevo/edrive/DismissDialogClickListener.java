/*
 * Click handler that closes the activity's menu popup and does nothing else.
 */
package com.caldevo.edrive;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	DismissDialogClickListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.menuPopup.dismiss();

	}
}
