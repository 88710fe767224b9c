/*
 * Closes the menu popup and starts MyMIDJUI on top of the main activity without finishing it.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.zyong.MyMIDJUI;

final class OpenMyMidjListener implements View.OnClickListener {

	OpenMyMidjListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.menuPopup.dismiss();
		activity.startActivity(new Intent(activity, MyMIDJUI.class));
	}
}
