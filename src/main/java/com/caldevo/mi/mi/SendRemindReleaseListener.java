/*
 * Watches touches on the record control; when the finger lifts while the activity is recording, it
 * stops and drops the recorder and switches the screen from recording mode to the playback, delete
 * and send controls.
 */
package com.caldevo.mi.mi;

import android.view.MotionEvent;
import android.view.View;

final class SendRemindReleaseListener implements View.OnTouchListener {
    final SendRemindUI activity;

    SendRemindReleaseListener(SendRemindUI ui) {
        this.activity = ui;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // finger lifted while recording: stop the recorder and show the playback controls
        if (event.getAction() == MotionEvent.ACTION_UP && activity.recording)
        {
            activity.recording = false;
            activity.recorder.stop();
            activity.recorder = null;
            activity.volumeIcon.setVisibility(View.GONE);
            activity.playerRow.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setVisibility(View.GONE);
            activity.hintText.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs,
        // including the long-click detection that starts recording.
        return false;
    }
}
