/*
 * On a long press, stops any playback and creates a new audio file; only if that succeeds does it
 * mark the activity as recording, show the volume icon and start an AudioRecordController writing
 * to the file.
 */
package com.caldevo.mi.mi;

import android.view.View;

import com.caldevo.mi.util.AudioRecordController;
import com.caldevo.mi.util.StorageUtil;

final class SendRemindRecordListener implements View.OnLongClickListener {
    final SendRemindUI activity;
    
    SendRemindRecordListener(SendRemindUI ui)
    {
        this.activity = ui;
    }

    public final boolean onLongClick(View view)
    {
        activity.soundPlayer.stop();
        activity.recordFile = StorageUtil.createAudioFile();
        // If no file could be created, nothing starts and recording stays false.
        if (activity.recordFile != null)
        {
            activity.recording = true;
            activity.volumeIcon.setVisibility(View.VISIBLE);
            activity.recorder = new AudioRecordController(activity.recordFile, activity.volumeIcon, activity.durationText);
            activity.recorder.start();
        }  

        // Returning false reports the long click as not consumed.
        return false;
    }
}
