/*
 * Click listener bound to MeUI whose onClick body is empty, so taps on its view have no effect.
 */
package com.caldevo.mi.me;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	final MeUI activity;

	NoOpClickListener(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

	}
}
