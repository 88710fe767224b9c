// Stand-in for the iFlytek speech SDK's understander (com.iflytek.cloud.SpeechUnderstander). No audio is heard and
// nothing is analysed: the understanding of what the user "says" is fed in by a test or the start through
// feedUnderstanding(json), where json is the text the app parses, e.g.
// {"rc":0,"service":"telephone","semantic":{"slots":{"name":"张三"}}} (rc 4 = not understood), and the
// understander that listens (now or next) receives it on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class SpeechUnderstander {
	private static final LinkedList<String> fedResults = new LinkedList<String>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static SpeechUnderstander current;

	private SpeechUnderstanderListener listener;
	private boolean destroyed;

	private SpeechUnderstander() {
	}

	public static SpeechUnderstander createUnderstander(Context context, final InitListener initListener) {
		SpeechUnderstander understander = new SpeechUnderstander();
		if (initListener != null) {
			mainHandler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
		}
		return understander;
	}

	/** Engine settings (voice, speed, encoding, ...) change nothing here. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	/** Listens until an understanding is fed in; this understander then gets the next one. */
	public int startUnderstanding(SpeechUnderstanderListener understanderListener) {
		if (destroyed) {
			return ErrorCode.ERROR_ENGINE_DESTROYED;
		}
		synchronized (SpeechUnderstander.class) {
			listener = understanderListener;
			current = this;
		}
		mainHandler.post(() -> deliverNext());
		return ErrorCode.SUCCESS;
	}

	public boolean isUnderstanding() {
		synchronized (SpeechUnderstander.class) {
			return current == this;
		}
	}

	/** Stops listening; nothing is delivered to this understander afterwards. */
	public void stopUnderstanding() {
		synchronized (SpeechUnderstander.class) {
			if (current == this) {
				current = null;
			}
		}
	}

	public void cancel() {
		stopUnderstanding();
	}

	public boolean destroy() {
		stopUnderstanding();
		destroyed = true;
		return true;
	}

	/** Test/start hook: the next understanding result is this JSON text, as it is. */
	public static void feedUnderstanding(String json) {
		synchronized (SpeechUnderstander.class) {
			fedResults.add(json);
		}
		mainHandler.post(() -> deliverNext());
	}

	/** Test hook: drops fed results nobody has heard yet and stops whoever is listening. */
	public static void reset() {
		synchronized (SpeechUnderstander.class) {
			fedResults.clear();
			current = null;
		}
	}

	private static void deliverNext() {
		SpeechUnderstanderListener target;
		String json;
		synchronized (SpeechUnderstander.class) {
			if (current == null || fedResults.isEmpty()) {
				return;
			}
			target = current.listener;
			json = fedResults.removeFirst();
			current = null;
		}
		if (target != null) {
			target.onBeginOfSpeech();
			// onVolumeChanged gets one fixed level of 10 here, while the SDK reports the changing
			// microphone level as audio is recorded.
			target.onVolumeChanged(10);
			target.onEndOfSpeech();
			target.onResult(new UnderstanderResult(json));
		}
	}
}
