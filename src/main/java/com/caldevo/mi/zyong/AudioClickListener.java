package com.caldevo.mi.zyong;

import android.view.View;

final class AudioClickListener implements View.OnClickListener {

	final DjListResponseHandler owner;

	AudioClickListener(DjListResponseHandler djListResponseHandler) {
		owner = djListResponseHandler;
	}




	@Override
	public final void onClick(View v) {

		// Plays the audio of the entry on the page shown.
		MyMIDJUI.playAudio(owner.ui, owner.ui.newsList.get(owner.ui.viewPager.getCurrentItem()).getAudio());

	}

}
