/*
 * When playback ends, it restarts the same player if VideoViewUI's play mode is "repeat", looping
 * until the screen closes. In any other mode, including null, it shows the replay view instead.
 */
package com.caldevo.mi;

import android.media.MediaPlayer;
import android.view.View;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{

    final VideoViewUI videoUI;

    VideoCompletionListener(VideoViewUI videouiui)
    {
        videoUI = videouiui;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if (videoUI.playMode != null && videoUI.playMode.equals("repeat"))
        {
            mediaplayer.start();
        } else
        {
            videoUI.replayView.setVisibility(View.VISIBLE);
        }
    }
}
