/*
 * Closes the menu popup and opens the FM screen. The main activity is not finished, so it stays
 * beneath that screen.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.fm.FMUI;

final class OpenFmListener implements View.OnClickListener {

	OpenFmListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.menuPopup.dismiss();
		com.umeng.a.g.a(activity, "2");
		activity.startActivity(new Intent(activity, FMUI.class));

	}
}
