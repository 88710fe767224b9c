/*
 * Ends a press-and-hold recording in SendPriUI on release: if recording is set, it stops and drops
 * the recorder and swaps the record controls for play, delete and send.
 */
package com.caldevo.mi.mi;

import android.view.MotionEvent;
import android.view.View;

final class SendPriTouchListener implements View.OnTouchListener {

	final SendPriUI activity;

	SendPriTouchListener(SendPriUI activity) {

		this.activity = activity;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Releasing the finger ends a recording started by the long click
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (activity.recording) {

				activity.recording = false;
				activity.recorder.stop();
				activity.recorder = null;
				activity.volumeIcon.setVisibility(View.GONE);
				activity.playerRow.setVisibility(View.VISIBLE);
				activity.deleteButton.setVisibility(View.VISIBLE);
				activity.sendButton.setVisibility(View.VISIBLE);
				activity.recordButton.setVisibility(View.GONE);
				activity.hintText.setVisibility(View.GONE);

			}

		}
		// false lets the view still handle the touch, so the long click that starts recording can
		// fire.
		return false;
	}

}
