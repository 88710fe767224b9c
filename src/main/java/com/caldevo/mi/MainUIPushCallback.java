/*
 * Outcome handler for a push registration made by MainUI; neither success nor failure changes
 * MainUI or any other state.
 */
package com.caldevo.mi;

import com.tencent.android.tpush.XGIOperateCallback;

final class MainUIPushCallback implements XGIOperateCallback {
	MainUIPushCallback(MainUI ui) {
		owner = ui;
	}
	@Override
	public final void onFail(Object arg0, int arg1, String arg2) {
		@SuppressWarnings("unused")
		String msg = "push register err:" + arg2;
	}
	@Override
	public final void onSuccess(Object arg0, int arg1) {}
	final MainUI owner;
}
