/*
 * Once the media is prepared, it hides VideoViewUI's loading view and starts playback, so the
 * video plays without a separate start call.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{

    final VideoViewUI videoUI;

    VideoPreparedListener(VideoViewUI videouiui)
    {
        videoUI = videouiui;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
        videoUI.loadingView.setVisibility(View.GONE);
        mediaplayer.start();
    }
}
