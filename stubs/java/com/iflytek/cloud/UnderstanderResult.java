// Stand-in for the iFlytek speech SDK's understanding result (com.iflytek.cloud.UnderstanderResult): the JSON
// text {rc, service, semantic:{slots:{...}}} the app parses.
package com.iflytek.cloud;

public class UnderstanderResult {
	private final String resultString;

	public UnderstanderResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
