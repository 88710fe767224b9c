/*
 * Switches both password fields of ModifyPwdUI between plain and masked text as the bound checkbox
 * changes, so the old and new fields always share one state.
 */
package com.caldevo.mi.me;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * 显示密码
 */
final class PwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ModifyPwdUI modifyPwdUI;

	PwdVisibilityListener( ModifyPwdUI ui) {
		modifyPwdUI = ui;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
                                  boolean isChecked) {
		if (isChecked) {// 显示密码
			modifyPwdUI.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
			modifyPwdUI.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {// 隐藏密码
			// The password variation only takes effect when combined with TYPE_CLASS_TEXT, so both
			// flags are OR-ed together.
			modifyPwdUI.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			modifyPwdUI.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
