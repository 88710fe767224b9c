// Stand-in for the VoIP SDK's error report (com.synelix.sdk.ECError); the app reads errorCode ("9" = the account
// logged in on another device).
package com.synelix.sdk;

public class ECError {
	public String errorCode;
	public String errorMsg;

	public ECError(String errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return "ECError " + errorCode + ": " + errorMsg;
	}
}
