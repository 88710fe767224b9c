package com.caldevo.mi.me;

import android.view.View;

final class NickNameSaveListener implements View.OnClickListener {
	final ModifyNickNameUI modifyNickNameUI;

	NickNameSaveListener( ModifyNickNameUI ui) {
		modifyNickNameUI = ui;
	}

	@Override
	public final void onClick(View v) {
		// All saving logic lives in ModifyNickNameUI.saveNickname; this only forwards the click.
		ModifyNickNameUI.saveNickname(modifyNickNameUI);
	}
}
