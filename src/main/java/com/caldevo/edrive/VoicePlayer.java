/*
 * A single synthesizer held by a lazily created, synchronized singleton. reset reloads the voice
 * and sets fixed speed and volume, and speak starts text with no listener.
 */
package com.caldevo.edrive;

import android.content.Context;
import android.text.TextUtils;

import com.caldevo.mi.util.UserDataStore;
import com.iflytek.cloud.SpeechSynthesizer;

/**
 * The voice-choice screen's speaker. It outlives the screen, so a greeting goes on after SayUI
 * has finished.
 */
final class VoicePlayer {
	private static VoicePlayer instance;

	private final Context context;
	private final SpeechSynthesizer synthesizer;

	private VoicePlayer(Context context) {
		// Keeping the application context means the singleton holds no activity once SayUI is
		// gone.
		this.context = context.getApplicationContext();
		synthesizer = SpeechSynthesizer.createSynthesizer(this.context, null);
	}

	static synchronized VoicePlayer getInstance(Context context) {
		if (instance == null)
			instance = new VoicePlayer(context);
		return instance;
	}

	/**
	 * Stops what is being said and takes up the voice stored under "voicename" ("xiaoyan" when
	 * none is stored).
	 */
	void reset() {
		synthesizer.stopSpeaking();
		String voicetype = UserDataStore.getString2(context, "voicename");
		synthesizer.setParameter("voice_name",
				TextUtils.isEmpty(voicetype) ? "xiaoyan" : voicetype);
		synthesizer.setParameter("speed", "50");
		synthesizer.setParameter("volume", "80");
	}

	/**
	 * No listener is passed, so nothing learns when speaking ends. The voice is whatever reset
	 * last set.
	 */
	void speak(String text) {
		synthesizer.startSpeaking(text, null);
	}
}
