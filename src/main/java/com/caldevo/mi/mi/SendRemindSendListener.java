package com.caldevo.mi.mi;

import android.view.View;

/**
 * Relies on recordFile holding a finished recording before this click arrives.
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
        activity.soundPlayer.play(activity.recordFile.getAbsolutePath());
    }
}
