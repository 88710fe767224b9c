/*
 * Closes the menu popup and starts the music screen over the main activity, which is left running
 * below it.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.music.MusicUI;

final class OpenMusicListener implements View.OnClickListener {

	OpenMusicListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.menuPopup.dismiss();
		com.umeng.a.g.a(activity, "3");
		activity.startActivity(new Intent(activity, MusicUI.class));
	}
}
