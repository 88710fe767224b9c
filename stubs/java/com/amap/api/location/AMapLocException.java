// Plain stand-in for the AMap location SDK's error report (com.amap.api.location.AMapLocException), as given by
// AMapLocation.getAMapException() and AMapLocalWeatherLive.getAMapException(): an error code, 0 when there is no
// error, and its message.
package com.amap.api.location;

public class AMapLocException extends Exception {
	private final int errorCode;
	private final String errorMessage;

	public AMapLocException(int errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
