/*
 * Close handler for LeadMiTabActivity that only finishes the screen when the stored "four_setup"
 * guide flag is anything other than "1".
 */
package com.caldevo.mi;

import android.view.View;

import com.caldevo.mi.util.UserDataStore;

final class LeadMiTabFinishListener implements View.OnClickListener {
	LeadMiTabFinishListener(LeadMiTabActivity activity) {
		owner = activity;
	}
	@Override
	public final void onClick(View v) {
		if (!UserDataStore.getString2(owner, "four_setup").equals("1")) {
			owner.finish();
		}
	}
	final LeadMiTabActivity owner;
}
