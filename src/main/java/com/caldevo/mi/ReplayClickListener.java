/*
 * Replay button handler for VideoViewUI. It hides the replay overlay, which
 * VideoCompletionListener shows after a non-repeating video ends, and restarts playback when the
 * video view exists.
 */
package com.caldevo.mi;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener
{

    final VideoViewUI videoUI;

    ReplayClickListener(VideoViewUI videouiui)
    {
        videoUI = videouiui;
    }

    @Override
    public final void onClick(View view)
    {
        videoUI.replayView.setVisibility(View.GONE);
        if (videoUI.videoView != null)
        {
            videoUI.videoView.start();
        }
    }
}
