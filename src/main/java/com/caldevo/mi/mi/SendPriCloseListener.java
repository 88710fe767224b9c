/*
 * Close button handler for SendPriUI: a click finishes the activity without sending.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class SendPriCloseListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriCloseListener(SendPriUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
