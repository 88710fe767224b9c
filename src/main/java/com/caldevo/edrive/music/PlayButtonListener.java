/*
 * Handles the play button by clearing the three PhoneReceiverUtil pause flags, starting the player
 * through a remote call and marking playback as wanted.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.util.PhoneReceiverUtil;

final class PlayButtonListener implements View.OnClickListener {
    final PlayingUI playingUI;

    PlayButtonListener(PlayingUI ui) {
        super();
        playingUI = ui;
    }

    @Override
    public final void onClick(View view) {
        PhoneReceiverUtil.pausedByOutgoing = false;
        PhoneReceiverUtil.pausedByOffhook = false;
        PhoneReceiverUtil.pausedByRinging = false;
        try {
            playingUI.player.play();
            // Set only after play() returns, so a RemoteException leaves playbackWanted unchanged
            // while the flags stay cleared.
            playingUI.playbackWanted = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
