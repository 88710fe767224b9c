package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class NextPeriodClickListener implements View.OnClickListener {
	
	final MIDJUIHolder owner;
	
	NextPeriodClickListener(MIDJUIHolder inf) {
		owner = inf;
	}

	/**
	 * Moves one period forward only while hasNextPage is set. Otherwise no request is sent.
	 */
	public final void onClick(View v) {
		owner.ui.needReload = true;
		if (owner.ui.hasNextPage) {
			owner.ui.period += 1;
			MIDJUI.loadDjList(owner.ui, owner.ui.secretaryId);
		} else {
			Toast.makeText(owner.ui, "没有更多啦", Toast.LENGTH_SHORT).show();
		}
	}
	
}
