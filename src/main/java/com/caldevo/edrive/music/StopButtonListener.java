/*
 * Handles the stop button by clearing the three PhoneReceiverUtil pause flags, stopping the player
 * through a remote call and marking playback as not wanted.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.util.PhoneReceiverUtil;

final class StopButtonListener implements View.OnClickListener {
    final PlayingUI playingUI;

    StopButtonListener(PlayingUI ui) {
        super();
        playingUI = ui;
    }

    @Override
    public final void onClick(View view) {
        PhoneReceiverUtil.pausedByOutgoing = false;
        PhoneReceiverUtil.pausedByOffhook = false;
        PhoneReceiverUtil.pausedByRinging = false;
        try {
            playingUI.player.stop();
            // Set only after stop() returns, so a RemoteException leaves playbackWanted as it was.
            playingUI.playbackWanted = false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
