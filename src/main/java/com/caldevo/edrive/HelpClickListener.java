/*
 * Starts the help screen from settings, first calling g.a with the settings screen and the string
 * 6.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	final SettingsUI ui;

	HelpClickListener(SettingsUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		com.umeng.a.g.a(ui, "6");
		ui.startActivity(new Intent(ui, HelpUI.class));
	}
}
