/*
 * Steps the handler's activity one period back and reloads the DJ list for its secretaryId.
 */
package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class PreviousPeriodClickListener implements View.OnClickListener {
	
	final DjListResponseHandler2 owner;
	
	PreviousPeriodClickListener(DjListResponseHandler2 inf) {
		owner = inf;
	}
	
	public final void onClick(View v) {
		owner.owner.needReload = true;
		// Period never drops below 1: from 2 it reloads period 1, and at 1 only a toast appears.
		if (owner.owner.period > 1) {
			owner.owner.period -= 1;
			MIDJUI.loadDjList(owner.owner, owner.owner.secretaryId);
		} else {
			Toast.makeText(owner.owner, "已是最新期", Toast.LENGTH_SHORT).show();
		}
	}
	
}
