/*
 * Behaves the same as PlaybackStartListener: the MediaPlayer is started the moment preparation
 * completes.
 */
package com.caldevo.mi.util;

import android.media.MediaPlayer;

final class PlaybackStartListenerAlt implements MediaPlayer.OnPreparedListener {
    final AudioPlayer audioPlayer;

    PlaybackStartListenerAlt(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
