/*
 * Pairs a request identifier with an ArrayList of SublistResultDetail entries; the list passed to
 * the setter is stored and returned as the same reference, not copied.
 */
package com.caldevo.edrive.model;

import java.util.ArrayList;

public class SublistResult {
String requestId;
	
	ArrayList<SublistResultDetail> result;

	public String getRequestId() {
		return requestId;
	}

	public ArrayList<SublistResultDetail> getResult() {
		return result;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setResult(ArrayList<SublistResultDetail> result) {
		this.result = result;
	}
	
	
}
