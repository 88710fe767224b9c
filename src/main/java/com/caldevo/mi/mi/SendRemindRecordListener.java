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
        // Stop any playback first so it can't overlap the new recording.
        activity.audioPlayer.stop();
        activity.audioFile = StorageUtil.createAudioFile();
        // If no file could be created, nothing starts and isRecording stays false.
        if (activity.audioFile != null)
        {
            activity.isRecording = true;
            activity.audioLayout.setVisibility(View.VISIBLE);
            activity.recorder = new AudioRecordController(activity.audioFile, activity.audioIcon, activity.audioDuration);
            activity.recorder.start();
        }  

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
