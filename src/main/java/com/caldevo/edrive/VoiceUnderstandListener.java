/*
 * Receives results from the iFlytek speech understander, parses each one with Gson and hands it to
 * ui.handleUnderstanderResult. Volume, speech start and end, events and errors are ignored.
 */
package com.caldevo.edrive;

import android.os.Bundle;
import android.text.TextUtils;

import com.caldevo.edrive.model.XF_UnderstanderResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

final class VoiceUnderstandListener implements SpeechUnderstanderListener {
	final EdriveMainUI ui;
	
	VoiceUnderstandListener(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onVolumeChanged(int volume) {
	}

	@Override
	public final void onResult(final UnderstanderResult result) {
		if (null != result) {
			String text = result.getResultString();
			if (!TextUtils.isEmpty(text)) {
				String json_result = result.getResultString();
				Gson gs = new Gson();
				XF_UnderstanderResult r = null;
				// Null, empty or unparsable input, or JSON that parses to null, returns without
				// calling the main screen, so this listener passes it only non-null results.
				try {
					r = gs.fromJson(json_result, XF_UnderstanderResult.class);
					if(r == null)
						return;
				} catch (JsonSyntaxException e) {
					return;
				}
				ui.handleUnderstanderResult(r);
			}
		}
	}

	@Override
	public final void onEndOfSpeech() {
	}

	@Override
	public final void onBeginOfSpeech() {
		// 此回调表示： sdk内部录音机已经准备好了，用户可以开始语音输入
	}

	@Override
	public final void onEvent(int eventType, int arg1, int arg2, Bundle extras) {
	}

	/**
	 * Errors are dropped, so the main screen gets no callback when understanding fails.
	 */
	@Override
	public final void onError(SpeechError error) {
	}
}
