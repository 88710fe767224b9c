/*
 * Opens the voice selection screen, SayUI, from settings; tapping a voice there saves it.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

final class VoiceSettingsClickListener implements View.OnClickListener {
	final SettingsUI ui;

	VoiceSettingsClickListener(SettingsUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.startActivity(new Intent(ui, SayUI.class));
	}
}
