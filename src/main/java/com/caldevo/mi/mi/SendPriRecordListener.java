/*
 * Long-press handler for SendPriUI: stops playback, creates a new audio file and, if that worked,
 * marks recording and starts an AudioRecordController that drives the volume icon and duration
 * text.
 */
package com.caldevo.mi.mi;

import android.view.View;

import com.caldevo.mi.util.AudioRecordController;
import com.caldevo.mi.util.StorageUtil;

final class SendPriRecordListener implements View.OnLongClickListener {

	final SendPriUI activity;

	SendPriRecordListener(SendPriUI activity) {

		this.activity = activity;

	}

	@Override
	public boolean onLongClick(View v) {

		activity.soundPlayer.stop();
		activity.recordFile = StorageUtil.createAudioFile();
		if (activity.recordFile != null) {
			activity.recording = true;
			activity.volumeIcon.setVisibility(View.VISIBLE);
			activity.recorder = new AudioRecordController(
					activity.recordFile, activity.volumeIcon,
					activity.durationText);
			activity.recorder.start();
		}

		// false leaves the long press unconsumed; SendPriTouchListener stops the recording when
		// the finger lifts.
		return false;
	}

}
