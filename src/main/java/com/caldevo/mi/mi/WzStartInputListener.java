/*
 * Opens WzInputUI with startActivityForResult and request code 200, so its result comes back to
 * WzUI.
 */
package com.caldevo.mi.mi;

import android.content.Intent;
import android.view.View;

final class WzStartInputListener implements View.OnClickListener {

	final WzUI activity;

	WzStartInputListener(WzUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity
				.startActivityForResult(new Intent(activity, WzInputUI.class),
						200);

	}

}
