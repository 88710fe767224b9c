/*
 * Toggles playback from PlayingUI's play/pause button, clearing the shared call flags first and
 * keeping playbackWanted and the button image in step with the action taken.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.R;
import com.caldevo.mi.util.PhoneReceiverUtil;

final class PlayPauseClickListener implements View.OnClickListener {
	PlayPauseClickListener(PlayingUI playingUi) {
		this.playingUi = playingUi;
	}

	public final void onClick(View view) {
		try {
			PhoneReceiverUtil.callEnded=false;
			PhoneReceiverUtil.callRinging=false;
			PhoneReceiverUtil.callInProgress=false;
			// Asks the player, not the button image, for its state, so the toggle follows what is
			// really playing.
			if (this.playingUi.player.isPlaying()) {
				this.playingUi.player.pause();
				// False here stops ProgressHandler from resuming playback when a call ends.
				this.playingUi.playbackWanted=false;
				this.playingUi.playPauseButton.setImageResource(R.drawable.play);
			} else {
				this.playingUi.player.play();
				this.playingUi.playbackWanted=true;
				this.playingUi.playPauseButton.setImageResource(R.drawable.stop);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	final PlayingUI playingUi;
}
