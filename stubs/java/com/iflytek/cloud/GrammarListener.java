// Stand-in for the iFlytek speech SDK's grammar build callback (com.iflytek.cloud.GrammarListener).
package com.iflytek.cloud;

public interface GrammarListener {
	/** grammarId names the built grammar; error is null on success. */
	void onBuildFinish(String grammarId, SpeechError error);
}
