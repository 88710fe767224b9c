/*
 * Pairs a request identifier with a ContentListResultDetail result; both are package-private
 * fields that stay null until their setters run.
 */
package com.caldevo.edrive.model;

public class ContentListResult {
	String requestId;
	ContentListResultDetail result;
	
	public String getRequestId() {
		return requestId;
	}
	public ContentListResultDetail getResult() {
		return result;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public void setResult(ContentListResultDetail result) {
		this.result = result;
	}
	
	
}
