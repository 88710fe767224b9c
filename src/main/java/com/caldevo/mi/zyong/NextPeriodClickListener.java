package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class NextPeriodClickListener implements View.OnClickListener {
	
	final DjListResponseHandler2 owner;
	
	NextPeriodClickListener(DjListResponseHandler2 inf) {
		owner = inf;
	}

	/**
	 * Moves one period forward only while hasMore is set. Otherwise no request is sent.
	 */
	public final void onClick(View v) {
		owner.owner.needReload = true;
		if (owner.owner.hasMore) {
			owner.owner.period += 1;
			MIDJUI.loadDjList(owner.owner, owner.owner.secretaryId);
		} else {
			Toast.makeText(owner.owner, "没有更多啦", Toast.LENGTH_SHORT).show();
		}
	}
	
}
