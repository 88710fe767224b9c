/*
 * Wraps one AudioResultItem together with its request identifier; both fields are package-private
 * and stay null until set.
 */
package com.caldevo.edrive.model;

public class AudioDetailResult {

	String requestId;
	AudioResultItem result;
	
	
	
	public String getRequestId() {
		return requestId;
	}
	public AudioResultItem getResult() {
		return result;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public void setResult(AudioResultItem result) {
		this.result = result;
	}
	
	
	
}
