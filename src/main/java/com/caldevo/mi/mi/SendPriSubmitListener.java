package com.caldevo.mi.mi;

import android.view.View;

final class SendPriSubmitListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriSubmitListener(SendPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Submit button; the sending is done by SendPriUI.uploadRecord.
	 */
	@Override
	public void onClick(View v) {

		SendPriUI.uploadRecord(activity);
	}

}
