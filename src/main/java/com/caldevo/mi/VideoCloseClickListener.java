/*
 * Close button handler that finishes VideoViewUI; the button is visible only when the "flag" extra
 * is "repeat".
 */
package com.caldevo.mi;

import android.view.View;

final class VideoCloseClickListener implements View.OnClickListener
{

    final VideoViewUI videoUI;

    VideoCloseClickListener(VideoViewUI videouiui)
    {
        videoUI = videouiui;
    }

    @Override
    public final void onClick(View view)
    {
        videoUI.finish();
    }
}
