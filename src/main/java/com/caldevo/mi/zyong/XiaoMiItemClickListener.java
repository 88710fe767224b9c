/*
 * Switches MyMIDJUI to the tapped secretary and starts the loading animation. Only when the
 * position differs from secretaryId does it reset pageNumber to 1, load that secretary's periods
 * and keep its id in needReload, which later next and previous reloads use.
 */
package com.caldevo.mi.zyong;

import android.view.View;

final class XiaoMiItemClickListener implements View.OnClickListener {

	private final int position;
	final XiaoMiAdapter adapter;



	XiaoMiItemClickListener(XiaoMiAdapter xiaoMiAdapter, int position) {

		adapter = xiaoMiAdapter;

		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		adapter.ui.loadingAnimator.start();
		if (adapter.ui.secretaryId != position) {
			adapter.ui.pageNumber = 1;
			MyMIDJUI
					.loadPeriod(adapter.ui, adapter.items.get(position).getId());
			adapter.ui.needReload = adapter.items.get(position).getId();
			adapter.ui.secretaryId = position;
		}
		adapter.ui.hasNextPage = true;


	}
}
