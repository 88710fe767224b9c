/*
 * Holds an int result and the SignString text, both set independently.
 */
package com.caldevo.model;

public class SignResult {

	String SignString;
	int result;

	public int getResult() {
		return result;
	}

	public String getSignString() {
		return SignString;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSignString(String signString) {
		SignString = signString;
	}
}
