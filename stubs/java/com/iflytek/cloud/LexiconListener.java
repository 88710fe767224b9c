// Stand-in for the iFlytek speech SDK's lexicon upload callback (com.iflytek.cloud.LexiconListener).
package com.iflytek.cloud;

public interface LexiconListener {
	/** lexiconId names the uploaded lexicon; error is null on success. */
	void onLexiconUpdated(String lexiconId, SpeechError error);
}
