/*
 * Closes the MusicUI screen when its back button is clicked, by calling finish.
 */
package com.caldevo.edrive.music;

import android.view.View;

final class MusicBackClickListener implements View.OnClickListener {
	MusicBackClickListener(MusicUI activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final MusicUI activity;
}
