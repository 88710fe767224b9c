/*
 * Opens ModifyNickNameUI from MeUI with request code 201, the code shared by MeUI's other profile
 * edit launchers in this package.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class NicknameClickListener implements View.OnClickListener {

	final MeUI activity;

	NicknameClickListener(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		Intent i = new Intent(this.activity, ModifyNickNameUI.class);
		activity.startActivityForResult(i, 201);
	}
}
