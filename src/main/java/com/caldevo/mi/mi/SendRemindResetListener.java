/*
 * Returns SendRemindUI to its pre-recording layout: the player row, delete and send buttons hide
 * while the cancel button and hint show again.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class SendRemindResetListener implements View.OnClickListener {

	final SendRemindUI activity;

	SendRemindResetListener(SendRemindUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.playerRow.setVisibility(View.GONE);
		activity.deleteButton.setVisibility(View.GONE);
		activity.sendButton.setVisibility(View.GONE);
		activity.cancelButton.setVisibility(View.VISIBLE);
		activity.hintText.setVisibility(View.VISIBLE);

	}

}
