/*
 * Listener given to every prompt of the main voice session. Only onCompleted acts; it reads and
 * updates EdriveMainUI's shared voiceState.
 */
package com.caldevo.edrive;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Carries the voice session on once a prompt has been spoken: voiceState 0 listens for a free
 * command through the understander, 1 and 2 listen for "第N个"/"第N首" with the grammar last built,
 * and 5 (an announcement only) ends the session.
 */
final class SynthCallback implements SynthesizerListener {
	final EdriveMainUI ui;

	SynthCallback(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onCompleted(SpeechError error) {
		// A prompt that failed to play starts no listening, so the session stops where it was.
		if (error != null)
			return;
		// States other than 0, 1, 2 and 5 fall through with nothing started.
		if (ui.voiceState == 0) {
			ui.understander.startUnderstanding(ui.understanderListener);
		} else if (ui.voiceState == 1 || ui.voiceState == 2) {
			// 使用刚构建的语法识别序号
			ui.recognizer.setParameter("engine_type", "cloud");
			ui.recognizer.setParameter("cloud_grammar", ui.lastSpoken);
			ui.recognizer.startListening(ui.recognizerListener);
		} else if (ui.voiceState == 5) {
			// Returning to 0 starts nothing now; the next prompt spoken with this listener opens
			// free-command understanding again.
			ui.voiceState = 0;
		}
	}

	@Override
	public final void onSpeakBegin() {
	}

	@Override
	public final void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public final void onSpeakPaused() {
	}

	@Override
	public final void onSpeakResumed() {
	}

	@Override
	public final void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
