package com.caldevo.mi.zyong;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
	
	final DjListResponseHandler2 owner;
	private final String url;
	
	PlayClickListener(DjListResponseHandler2 inf, String in) {
		owner = inf;
		url = in;
	}

	/**
	 * Plays the URL captured when this listener was built, on the holder's owner.
	 */
	public final void onClick(View v) {
		MIDJUI.playAudio(owner.owner, url);
	}
	
}
