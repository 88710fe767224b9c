/*
 * Outcome handler for the push registration started after a successful login in
 * LoginNormalLoginCallback; neither success nor failure changes app state or the login flow.
 */
package com.caldevo.mi;

import com.tencent.android.tpush.XGIOperateCallback;

final class LoginNormalPushCallback implements XGIOperateCallback {
	LoginNormalPushCallback(LoginNormalLoginCallback loginCallback) {
		owner = loginCallback;
	}
	@Override
	public final void onFail(Object arg0, int arg1, String arg2) {
		@SuppressWarnings("unused")
		String msg = "push register err:" + arg2;
	}
	@Override
	public final void onSuccess(Object arg0, int arg1) {}
	final LoginNormalLoginCallback owner;
}
