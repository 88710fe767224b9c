/*
 * Closes MiIntroUI from its back button unless the stored five_setup flag is "1", matching the
 * hardware back handling in MiIntroUI.dispatchKeyEvent.
 */
package com.caldevo.mi.show;

import android.view.View;

import com.caldevo.mi.util.UserDataStore;

final class BackClickListener implements View.OnClickListener {
	final MiIntroUI activity;

	BackClickListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!UserDataStore.getString2(this.activity, "five_setup").equals("1")) {
			this.activity.finish();
		}
	}
}
