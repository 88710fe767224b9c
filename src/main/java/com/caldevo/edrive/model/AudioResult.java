/*
 * Pairs a request identifier with an AudioResultDetail result; fields are package-private and
 * start as null until set.
 */
package com.caldevo.edrive.model;

// 获取节目的返回结果
public class AudioResult {

	String requestId;
	AudioResultDetail result;
	
	
	public String getRequestId() {
		return requestId;
	}
	public AudioResultDetail getResult() {
		return result;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public void setResult(AudioResultDetail result) {
		this.result = result;
	}
	
	
	
}
