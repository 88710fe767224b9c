package com.caldevo.mi.mi;

import android.view.View;

final class SendPriResetListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriResetListener(SendPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Restores the pre-recording layout and stops playback. recordFile is left as it is.
	 */
	@Override
	public void onClick(View v) {

		activity.playerRow.setVisibility(View.GONE);
		activity.deleteButton.setVisibility(View.GONE);
		activity.sendButton.setVisibility(View.GONE);
		activity.recordButton.setVisibility(View.VISIBLE);
		activity.hintText.setVisibility(View.VISIBLE);
		activity.soundPlayer.stop();

	}

}
