/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins without a
 * separate start call.
 */
package com.caldevo.mi.util;

import android.media.MediaPlayer;

final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer audioPlayer;

    PlaybackStartListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
