/*
 * Hides VideoViewUI's loading view on a playback error and returns false, so VideoView continues
 * with its default error handling.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;
import android.view.View;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{

    final VideoViewUI videoUI;

    VideoErrorListener(VideoViewUI videouiui)
    {
        videoUI = videouiui;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        videoUI.loadingView.setVisibility(View.GONE);
        return false;
    }
}
