/*
 * Runs when a grammar build ends. Only on success with a non-empty id does it store the id in
 * lastSpoken, close textPopup, and speak a follow-up question chosen by voiceState.
 */
package com.caldevo.edrive;

import android.text.TextUtils;

import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.SpeechError;

 final class GrammarBuildListener implements GrammarListener {

	GrammarBuildListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	private final EdriveMainUI activity;

	@Override
	public final void onBuildFinish(String grammarId, SpeechError error) {
		if (error == null && !TextUtils.isEmpty(grammarId)) {
			activity.lastSpoken = grammarId;

			activity.textPopup.dismiss();

			// A voiceState other than 1 or 2 stores the id but speaks nothing.
			if (activity.voiceState == 1) { // 开启电话语音
				activity.synthesizer
						.startSpeaking("拨打第几个?", activity.synthListener);
			} else if (activity.voiceState == 2) { // 开启音乐语音
				activity.synthesizer
						.startSpeaking("播放第几首?", activity.synthListener);
			}
		}
	}
}
