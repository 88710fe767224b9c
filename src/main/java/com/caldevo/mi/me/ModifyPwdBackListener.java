/*
 * Finishes the ModifyPwdUI it was built with when the bound view is clicked, dropping any typed
 * input.
 */
package com.caldevo.mi.me;

import android.view.View;

/**
 * 关闭当前页面
 */
final class ModifyPwdBackListener implements View.OnClickListener {
	final ModifyPwdUI modifyPwdUI;

	ModifyPwdBackListener( ModifyPwdUI ui) {
		modifyPwdUI = ui;
	}

	@Override
	public final void onClick(View v) {
		modifyPwdUI.finish();
	}
}
