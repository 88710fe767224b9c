package com.caldevo.mi.mi;

import android.view.View;

/**
 * Relies on audioFile holding a finished recording before this click arrives.
 */
final class SendRemindSendListener implements View.OnClickListener
{    
    final SendRemindUI activity;
    
    SendRemindSendListener(SendRemindUI ui)
    {
        this.activity = ui;
    }

    public final void onClick(View view)
    {
        // plays back the recorded audio file
        activity.audioPlayer.play(activity.audioFile.getAbsolutePath());
    }
}
