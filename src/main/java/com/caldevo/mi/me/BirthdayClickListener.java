/*
 * Opens ModifyBirthdayUI from MeUI with request code 201. Its outcome reaches MeUI under the same
 * code the nickname, sex and car info launchers use.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {

	final MeUI activity;

	BirthdayClickListener(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(this.activity, ModifyBirthdayUI.class);
		this.activity.startActivityForResult(i, 201);
	}
}
