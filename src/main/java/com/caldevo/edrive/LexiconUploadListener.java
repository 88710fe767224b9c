/*
 * Callback for a lexicon upload that handles only an error result, building a message from the
 * error's text.
 */
package com.caldevo.edrive;

import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.SpeechError;

final class LexiconUploadListener implements LexiconListener {

	LexiconUploadListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onLexiconUpdated(String lexiconId, SpeechError error) {
		if (error != null) {

			String txt111 = "上传联系人失败：" + error.toString();
		}
	}
}
