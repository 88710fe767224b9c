/*
 * Starts playback as soon as the MediaPlayer it listens to finishes preparing, so audio begins
 * without a separate start call.
 */
package com.caldevo.mi.zyong;

import android.media.MediaPlayer;

final class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {

	final MIDJUI owner;

	PreparedPlayerListener(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		player.start();
	}

}
