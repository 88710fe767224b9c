/*
 * Click handler that closes the ClockAudioPicUI screen it was built for by calling finish() on it.
 */
package com.caldevo.mi;

import android.view.View;

final class ClockAudioPicFinishListener implements View.OnClickListener {
	ClockAudioPicFinishListener(ClockAudioPicUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		owner.finish();
	}
	final ClockAudioPicUI owner;
}
