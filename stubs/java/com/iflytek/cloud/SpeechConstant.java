// Stand-in for the iFlytek speech SDK's parameter names (com.iflytek.cloud.SpeechConstant): the one the app reads.
package com.iflytek.cloud;

public final class SpeechConstant {
	public static final String TEXT_ENCODING = "text_encoding";

	private SpeechConstant() {
	}
}
