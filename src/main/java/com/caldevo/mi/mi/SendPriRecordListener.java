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

		activity.voicePlayer.stop();
		activity.voiceFile = StorageUtil.createAudioFile();
		// A null file means recording never starts. recording stays false, so the later touch-up
		// does nothing.
		if (activity.voiceFile != null) {
			activity.recording = true;
			activity.recordingView.setVisibility(View.VISIBLE);
			activity.recorder = new AudioRecordController(
					activity.voiceFile, activity.recordHandler,
					activity.recordTimeView);
			activity.recorder.start();
		}

		// Returning false leaves the long click unconsumed.
		return false;
	}

}
