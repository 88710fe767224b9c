/*
 * Speaks a driving reminder through NavNotifier when tapped, but only while ui.pendingFirstAlert
 * is false; otherwise the tap does nothing.
 */
package com.caldevo.edrive;

import android.view.View;

import com.caldevo.edrive.nav.NavNotifier;

final class DriveHintClickListener implements View.OnClickListener {
	final EdriveMainUI ui;

	DriveHintClickListener(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {

		if (ui.pendingFirstAlert == false)
			NavNotifier.getInstance(ui).notifyText("开车你就认真开车，下车你再来领航蜜书看我吧");
	}
}
