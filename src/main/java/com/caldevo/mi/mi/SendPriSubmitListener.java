package com.caldevo.mi.mi;

import android.view.View;

final class SendPriSubmitListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriSubmitListener(SendPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Submit button; the sending is done by SendPriUI.submit.
	 */
	@Override
	public void onClick(View v) {

		activity.submit();
	}

}
