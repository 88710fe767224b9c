/*
 * Starts a MediaPlayer as soon as it reports prepared; playAudio installs it on its shared player.
 */
package com.caldevo.mi.zyong;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MyMIDJUI owner;
	
	PreparedListener(MyMIDJUI inf) {
		owner = inf;
	}
	
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}

}
