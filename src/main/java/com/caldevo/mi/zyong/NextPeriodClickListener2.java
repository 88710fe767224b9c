/*
 * Moves to the next period. When isSelected holds (DjListResponseHandler sets it from pageNumber <
 * pagecount), it raises pageNumber and reloads through loadPeriod with needReload; otherwise it
 * shows a toast.
 */
package com.caldevo.mi.zyong;

import android.view.View;
import android.widget.Toast;

final class NextPeriodClickListener2 implements View.OnClickListener {

	final DjListResponseHandler owner;

	NextPeriodClickListener2(DjListResponseHandler djListResponseHandler) {
		owner = djListResponseHandler;
	}

	@Override
	public final void onClick(View v) {

		owner.ui.hasNextPage = true;
		if (owner.ui.isSelected) {
			owner.ui.pageNumber++;
			MyMIDJUI.loadPeriod(owner.ui, owner.ui.needReload);
		} else {
			Toast.makeText(owner.ui, "没有更多啦", Toast.LENGTH_SHORT).show();
		}

	}

}
