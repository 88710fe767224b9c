/*
 * Starts CarInfoUI from MeUI with request code 201. CarInfoSaveHandler sets result 201 on that
 * screen after a successful save.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

final class CarInfoClickListener2 implements View.OnClickListener {

	final MeUI activity;

	CarInfoClickListener2(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(this.activity, CarInfoUI.class);
		this.activity.startActivityForResult(i, 201);
	}
}
