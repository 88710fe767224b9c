/*
 * Finishes the settings activity on a click, returning to the screen that opened it.
 */
package com.caldevo.edrive;

import android.view.View;

final class SettingsCloseClickListener implements View.OnClickListener {
	final SettingsUI ui;

	SettingsCloseClickListener(SettingsUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}

}
