/*
 * Click handler that finishes the owning AudioListUI activity; it acts the same as the close
 * listener.
 */
package com.caldevo.edrive.fm;

import android.view.View;

final class AudioListExitListener implements View.OnClickListener {

	AudioListExitListener(AudioListUI audioListUI) {
		super();
		this.audioListUI = audioListUI;
	}

	final AudioListUI audioListUI;

	@Override
	public final void onClick(View view) {
		this.audioListUI.finish();
	}
}
