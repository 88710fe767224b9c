package com.caldevo.mi.mi;

import android.view.View;

final class SendPriResetListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriResetListener(SendPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Restores the pre-recording layout and stops playback. voiceFile is left as it is.
	 */
	@Override
	public void onClick(View v) {

		activity.playButton.setVisibility(View.GONE);
		activity.resetButton.setVisibility(View.GONE);
		activity.voiceInfoView.setVisibility(View.GONE);
		activity.recordButton.setVisibility(View.VISIBLE);
		activity.recordTipView.setVisibility(View.VISIBLE);
		activity.voicePlayer.stop();

	}

}
