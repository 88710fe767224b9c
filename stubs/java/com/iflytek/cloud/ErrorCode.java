// Stand-in for the iFlytek speech SDK's error codes (com.iflytek.cloud.ErrorCode); only SUCCESS is read by the app.
package com.iflytek.cloud;

public final class ErrorCode {
	public static final int SUCCESS = 0;
	/** Returned by the stand-in when a call comes on a destroyed engine. */
	public static final int ERROR_ENGINE_DESTROYED = 20001;

	private ErrorCode() {
	}
}
