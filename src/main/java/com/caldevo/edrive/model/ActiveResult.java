/*
 * Holds one response that pairs a request identifier with an ActiveResultDetail; both fields stay
 * null until their setters run.
 */
package com.caldevo.edrive.model;

public class ActiveResult {
	String requestId;
	ActiveResultDetail result;
	
	
	
	public String getRequestId() {
		return requestId;
	}
	public ActiveResultDetail getResult() {
		return result;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public void setResult(ActiveResultDetail result) {
		this.result = result;
	}

	
	
	

}
