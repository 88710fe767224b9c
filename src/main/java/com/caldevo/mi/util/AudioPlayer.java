/*
 * Wraps at most one MediaPlayer. Each play variant releases the earlier player, builds a new one,
 * sets its source and prepares it asynchronously, and a listener object then starts it. stop and
 * release both free the player and null the field, so repeated calls do nothing more.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one sound at a time: a new play() stops the one before. Playback starts once prepared.
 */
public final class AudioPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Plays a local file path or a URL.
     */
    public void play(String path) {
        // Releasing first cuts off any sound still preparing or playing, so two sounds never
        // overlap.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // The listener is attached before prepareAsync, so it is in place when preparation
            // finishes.
            mediaPlayer.setOnPreparedListener(new PlaybackStartListener(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // When the source fails, the new unprepared player stays in mediaPlayer until the next
            // stop or play releases it.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void play(Uri uri) {
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnPreparedListener(new PlaybackStartListenerAlt(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        stop();
    }
}
