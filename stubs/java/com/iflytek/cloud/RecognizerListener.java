// Stand-in for the iFlytek speech SDK's recognition callback (com.iflytek.cloud.RecognizerListener).
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
	void onVolumeChanged(int volume);

	void onBeginOfSpeech();

	void onEndOfSpeech();

	/** isLast is true for the final part of one utterance (the stand-in gives one part). */
	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
