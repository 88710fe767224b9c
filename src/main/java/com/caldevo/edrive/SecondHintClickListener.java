/*
 * Speaks the same driving reminder as the first hint, but the check uses ui.pendingSecondAlert:
 * the tap speaks only while that flag is false.
 */
package com.caldevo.edrive;

import android.view.View;

import com.caldevo.edrive.nav.NavNotifier;

final class SecondHintClickListener implements View.OnClickListener {
	final EdriveMainUI ui;

	SecondHintClickListener(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		if (ui.pendingSecondAlert == false)
			NavNotifier.getInstance(ui).notifyText("开车你就认真开车，下车你再来领航蜜书看我吧");
	}
}
