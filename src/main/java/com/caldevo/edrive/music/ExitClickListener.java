/*
 * Handles the exit button of PlayingUI: clears the shared call flags, turns off wanted playback,
 * stops the player and closes the screen.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.util.PhoneReceiverUtil;

final class ExitClickListener
implements View.OnClickListener
{
  ExitClickListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onClick(View view)
  {
		PhoneReceiverUtil.callEnded=false;
		PhoneReceiverUtil.callRinging=false;
		PhoneReceiverUtil.callInProgress=false;
		// Cleared before stopping so ProgressHandler's call handling cannot restart playback on
		// its next tick.
		this.playingUi.playbackWanted=false;
		try {
			this.playingUi.player.stop();

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		this.playingUi.player=null;
		this.playingUi.finish();
  }

  final PlayingUI playingUi;
}
