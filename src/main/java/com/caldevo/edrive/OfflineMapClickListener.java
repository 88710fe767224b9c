/*
 * Opens OfflineMapActivity on top of the settings screen when tapped, keeping settings on the back
 * stack.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.nav.OfflineMapActivity;

final class OfflineMapClickListener implements View.OnClickListener {
	final SettingsUI ui;

	OfflineMapClickListener(SettingsUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.startActivity(new Intent(ui, OfflineMapActivity.class));
	}
}
