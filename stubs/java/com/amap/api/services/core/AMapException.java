// Plain stand-in for the AMap search SDK's error (com.amap.api.services.core.AMapException), thrown for a request
// with bad parameters (e.g. Inputtips.requestInputtips with no text).
package com.amap.api.services.core;

public class AMapException extends Exception {
	private final String errorMessage;

	public AMapException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
