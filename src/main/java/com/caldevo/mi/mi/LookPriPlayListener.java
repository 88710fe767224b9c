package com.caldevo.mi.mi;

import android.view.View;

final class LookPriPlayListener implements View.OnClickListener {

	final LookPriUI activity;

	LookPriPlayListener(LookPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Plays tickling's audio path directly, with no cache lookup.
	 */
	@Override
	public void onClick(View v) {

		activity.soundPlayer.play(activity.tickling
				.getAudio());

	}

}
