/*
 * Closes the MusicUI screen on click; it makes the same finish call as the back button.
 */
package com.caldevo.edrive.music;

import android.view.View;

final class MusicCloseClickListener implements View.OnClickListener {
	MusicCloseClickListener(MusicUI activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final MusicUI activity;
}
