/*
 * Click handler that finishes the ModifyNickNameUI passed in, leaving the screen without sending
 * any nickname change.
 */
package com.caldevo.mi.me;

import android.view.View;

final class NickNameBackListener implements View.OnClickListener {
	final ModifyNickNameUI modifyNickNameUI;

	NickNameBackListener( ModifyNickNameUI ui) {
		modifyNickNameUI = ui;
	}

	@Override
	public final void onClick(View v) {
		modifyNickNameUI.finish();
	}
}
