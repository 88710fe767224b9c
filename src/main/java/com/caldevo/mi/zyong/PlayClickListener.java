package com.caldevo.mi.zyong;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
	
	final MIDJUIHolder owner;
	private final String url;
	
	PlayClickListener(MIDJUIHolder inf, String in) {
		owner = inf;
		url = in;
	}

	/**
	 * Plays the URL captured when this listener was built, on the holder's ui.
	 */
	public final void onClick(View v) {
		MIDJUI.playAudio(owner.ui, url);
	}
	
}
