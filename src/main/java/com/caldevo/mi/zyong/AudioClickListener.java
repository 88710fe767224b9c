package com.caldevo.mi.zyong;

import android.view.View;

final class AudioClickListener implements View.OnClickListener {

	final DjListResponseHandler owner;

	AudioClickListener(DjListResponseHandler djListResponseHandler) {
		owner = djListResponseHandler;
	}




	@Override
	public final void onClick(View v) {

		// Always plays the audio of the first list entry, whichever page was tapped.
		MyMIDJUI.playAudio(owner.ui, owner.ui.newsList.get(0).getAudio());

	}

}
