package com.caldevo.mi.me;

import android.view.View;

/**
 * 保存点击监听
 */
final class BirthdaySaveListener implements View.OnClickListener {
	final ModifyBirthdayUI modifyBirthdayUI;

	BirthdaySaveListener( ModifyBirthdayUI ui) {
		modifyBirthdayUI = ui;
	}

	@Override
	public final void onClick(View v) {
		// All saving logic lives in ModifyBirthdayUI.saveBirthday; this only forwards the click.
		ModifyBirthdayUI.saveBirthday(modifyBirthdayUI);
	}
}
