package com.caldevo.mi.me;

import android.view.View;

final class ModifySexSubmitClickListener implements android.view.View.OnClickListener {
	final ModifySexUI activity;

	ModifySexSubmitClickListener(ModifySexUI modifysexui) {
		this.activity = modifysexui;
	}

	/**
	 * Delegates to the static ModifySexUI.saveSex with the owning activity.
	 */
	public final void onClick(View view) {
		ModifySexUI.saveSex(this.activity);
	}
}
