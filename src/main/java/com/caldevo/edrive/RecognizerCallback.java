/*
 * Takes the final recognition result and passes its text to pickCandidate. When that rejects it,
 * the matching question is spoken again through synthListener so the answer can be retried.
 */
package com.caldevo.edrive;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Hands the spoken "第N个"/"第N首" to pickCandidate. A choice that is no number of the list asks
 * again, and SynthCallback listens once more with the same grammar.
 */
final class RecognizerCallback implements RecognizerListener {
	final EdriveMainUI ui;

	RecognizerCallback(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onResult(RecognizerResult result, boolean isLast) {
		// Partial results are skipped; only the last one of an utterance is judged.
		if (result == null || !isLast)
			return;
		if (!ui.pickCandidate(result.getResultString())) {
			// Other voiceState values get no new prompt. onError also leaves the state unchanged
			// and prompts nothing.
			if (ui.voiceState == 1)
				ui.synthesizer.startSpeaking("拨打第几个?", ui.synthListener);
			else if (ui.voiceState == 2)
				ui.synthesizer.startSpeaking("播放第几首?", ui.synthListener);
		}
	}

	@Override
	public final void onVolumeChanged(int volume) {
	}

	@Override
	public final void onBeginOfSpeech() {
	}

	@Override
	public final void onEndOfSpeech() {
	}

	@Override
	public final void onError(SpeechError error) {
	}

	@Override
	public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
