/*
 * Avatar click handler that SecretaryAdapter builds for one row position; it restarts the loading
 * animation and sets needReload on every click.
 */
package com.caldevo.mi.zyong;

import android.view.View;

final class SecretarySelectListener implements View.OnClickListener {

	final SecretaryAdapter adapter;
	private final int position;
	
	SecretarySelectListener(SecretaryAdapter inf, int in) {
		adapter = inf; 
		position = in;
	}
	
	public final void onClick(View v) {
		adapter.owner.loadingAnimator.start();
		// Clicking the already selected row sends no request; another row resets period to 1 and
		// records that row's id and position.
		if (adapter.owner.selectedPosition != position) {
			adapter.owner.period = 1;
			MIDJUI.loadDjList(adapter.owner, adapter.secretaries.get(position).getId());
			adapter.owner.secretaryId = adapter.secretaries.get(position).getId();
			adapter.owner.selectedPosition = position;
		}
		adapter.owner.needReload = true;
	}
	
}
