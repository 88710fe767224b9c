package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class PreviousPeriodClickListener implements View.OnClickListener {
	
	final MIDJUIHolder owner;
	
	PreviousPeriodClickListener(MIDJUIHolder inf) {
		owner = inf;
	}
	
	/**
	 * Period 1 is the newest, so at 1 only a toast shows. needReload is set either way.
	 */
	public final void onClick(View v) {
		owner.ui.needReload = true;
		if (owner.ui.period > 1) {
			owner.ui.period -= 1;
			MIDJUI.loadDjList(owner.ui, owner.ui.secretaryId);
		} else {
			Toast.makeText(owner.ui, "已是最新期", Toast.LENGTH_SHORT).show();
		}
	}
	
}
