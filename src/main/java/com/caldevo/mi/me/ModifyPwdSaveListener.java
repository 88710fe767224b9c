package com.caldevo.mi.me;

import android.view.View;

/**
 * 保存修改
 */
final class ModifyPwdSaveListener implements View.OnClickListener {
	final ModifyPwdUI modifyPwdUI;

	ModifyPwdSaveListener( ModifyPwdUI ui) {
		modifyPwdUI = ui;
	}

	@Override
	public final void onClick(View v) {
		// All saving logic lives in ModifyPwdUI.changePassword; this only forwards the click.
		ModifyPwdUI.changePassword(modifyPwdUI);
	}
}
