// Stand-in for the iFlytek speech SDK's start-up entry (com.iflytek.cloud.SpeechUtility): nothing is contacted; the
// parameters (e.g. "appid=...") are not needed.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private SpeechUtility() {
	}

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
