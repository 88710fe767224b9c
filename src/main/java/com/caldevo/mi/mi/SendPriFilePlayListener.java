package com.caldevo.mi.mi;

import android.view.View;

final class SendPriFilePlayListener implements View.OnClickListener {

	final SendPriUI activity;

	SendPriFilePlayListener(SendPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Plays the last recording; recordFile must be non-null here.
	 */
	@Override
	public void onClick(View v) {

		activity.soundPlayer.play(activity.recordFile
				.getAbsolutePath());

	}

}
