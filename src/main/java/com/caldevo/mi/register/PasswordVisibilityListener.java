/*
 * Switches the password field between plain text and masked characters, following the checkbox's
 * checked state.
 */
package com.caldevo.mi.register;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{

	final RegisterSetPwdUI setPwdUI;

	PasswordVisibilityListener(RegisterSetPwdUI setPwdUI){
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
		if (checked) {
			this.setPwdUI.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			// The password variation must be combined with the text class; the unchecked state
			// restores masking after it was shown.
			this.setPwdUI.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
