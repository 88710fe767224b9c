/*
 * Finishes the BindPhoneInputCodeUI it was built with whenever the view it is set on gets clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

final class BindPhoneInputCodeBackClickListener implements android.view.View.OnClickListener {
	final BindPhoneInputCodeUI activity;

	BindPhoneInputCodeBackClickListener(BindPhoneInputCodeUI bindphoneinputcodeui) {
		this.activity = bindphoneinputcodeui;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
