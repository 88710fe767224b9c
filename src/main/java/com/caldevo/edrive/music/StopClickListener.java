/*
 * Stops playback from PlayingUI's stop button, clearing the call flags and playbackWanted so
 * ProgressHandler does not resume it, and resets the button image to play.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.R;
import com.caldevo.mi.util.PhoneReceiverUtil;

final class StopClickListener implements View.OnClickListener {
	StopClickListener(PlayingUI playingUi) {
		this.playingUi = playingUi;
	}

	public final void onClick(View view) {
		PhoneReceiverUtil.callEnded=false;
		PhoneReceiverUtil.callRinging=false;
		PhoneReceiverUtil.callInProgress=false;
		try {
			this.playingUi.playbackWanted=false;
			this.playingUi.player.stop();
			this.playingUi.playPauseButton.setImageResource(R.drawable.play);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	final PlayingUI playingUi;
}
