/*
 * Opens MeUI's avatar picker popup, anchored to the avatar view with zero offsets, whenever the
 * listened view is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

final class AvatarPopupListener implements View.OnClickListener {

	final MeUI activity;

	AvatarPopupListener(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		this.activity.avatarPicker.showAtLocation(this.activity.avatarView,
				81, 0, 0);
	}
}
