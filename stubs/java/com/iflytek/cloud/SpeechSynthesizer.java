// Stand-in for the iFlytek speech SDK's text-to-speech engine (com.iflytek.cloud.SpeechSynthesizer). Nothing is
// played: speaking finishes at once and the listener hears onSpeakBegin, onBufferProgress, onSpeakProgress and
// onCompleted(null) on the main thread. What was spoken is kept for tests (getSpokenTexts).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
	private static final List<String> spokenTexts = new ArrayList<String>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean destroyed;

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			synthesizer.mainHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
		}
		return synthesizer;
	}

	/** Engine settings (voice, speed, encoding, ...) change nothing here. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	/**
	 * Records the text and finishes speaking it on the main thread. A new text replaces one that
	 * has not finished yet; the replaced one gets no further callbacks.
	 */
	public int startSpeaking(final String text, final SynthesizerListener listener) {
		if (destroyed) {
			return ErrorCode.ERROR_ENGINE_DESTROYED;
		}
		mainHandler.removeCallbacksAndMessages(null);
		synchronized (spokenTexts) {
			spokenTexts.add(text);
		}
		if (listener != null) {
			mainHandler.post(() -> {
				int length = text == null ? 0 : text.length();
				listener.onSpeakBegin();
				// Progress is reported only once, at 100 percent, while the SDK reports it step by
				// step during buffering and playback.
				listener.onBufferProgress(100, 0, length, null);
				listener.onSpeakProgress(100, 0, length);
				listener.onCompleted(null);
			});
		}
		return ErrorCode.SUCCESS;
	}

	/** Stops at once; a text not yet finished gets no further callbacks. */
	public void stopSpeaking() {
		mainHandler.removeCallbacksAndMessages(null);
	}

	public boolean destroy() {
		stopSpeaking();
		destroyed = true;
		return true;
	}

	/** Test hook: every text given to startSpeaking since the last clear, oldest first. */
	public static List<String> getSpokenTexts() {
		synchronized (spokenTexts) {
			return new ArrayList<String>(spokenTexts);
		}
	}

	/** Test hook: forgets the texts spoken so far. */
	public static void clearSpokenTexts() {
		synchronized (spokenTexts) {
			spokenTexts.clear();
		}
	}
}
