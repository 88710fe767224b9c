// Plain stand-in for the AMap map SDK's error (com.amap.api.maps.AMapException), thrown by the offline map manager
// for a name it does not know.
package com.amap.api.maps;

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
