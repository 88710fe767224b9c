// Stand-in for the iFlytek speech SDK's engine start callback (com.iflytek.cloud.InitListener).
package com.iflytek.cloud;

public interface InitListener {
	/** Called once after an engine is created, with ErrorCode.SUCCESS. */
	void onInit(int code);
}
