// Stand-in for the iFlytek speech SDK's text-to-speech callback (com.iflytek.cloud.SynthesizerListener).
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
	void onSpeakBegin();

	/** Buffering of the audio: percent 0..100 of the text, and the text range buffered. */
	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onSpeakPaused();

	void onSpeakResumed();

	/** Playback progress: percent 0..100 of the text, and the text range being spoken. */
	void onSpeakProgress(int percent, int beginPos, int endPos);

	/** Speaking ended; error is null when the whole text was spoken. */
	void onCompleted(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
