package com.caldevo.mi.mi;

import android.view.View;

final class SendRemindResetListener implements View.OnClickListener {

	final SendRemindUI activity;

	SendRemindResetListener(SendRemindUI activity) {

		this.activity = activity;

	}

	/**
	 * Restores the pre-recording layout: playback controls hidden, record button and tip shown.
	 */
	@Override
	public void onClick(View v) {

		activity.playButton.setVisibility(View.GONE);
		activity.resetButton.setVisibility(View.GONE);
		activity.voiceInfoView.setVisibility(View.GONE);
		activity.recordButton.setVisibility(View.VISIBLE);
		activity.recordTipView.setVisibility(View.VISIBLE);

	}

}
