/*
 * Moves back one period. A pageNumber above 1 is lowered and reloaded through loadPeriod with
 * needReload, so 1 is the lowest page; at 1 a toast is shown instead.
 */
package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class PrevPeriodClickListener implements View.OnClickListener {

	final DjListResponseHandler owner;

	PrevPeriodClickListener(DjListResponseHandler djListResponseHandler) {
		owner = djListResponseHandler;
	}

	@Override
	public final void onClick(View v) {

		owner.ui.hasNextPage = true;
		if (owner.ui.pageNumber > 1) {
			owner.ui.pageNumber--;
			MyMIDJUI.loadPeriod(owner.ui, owner.ui.needReload);
		} else {
			Toast.makeText(owner.ui, "已是最新期", Toast.LENGTH_SHORT).show();
		}
	}
}
