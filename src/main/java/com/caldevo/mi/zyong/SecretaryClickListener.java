package com.caldevo.mi.zyong;

import android.view.View;

final class SecretaryClickListener implements View.OnClickListener {

	final DjListResponseHandler2 owner;
	private final int position;
	
	SecretaryClickListener(DjListResponseHandler2 inf, int in) {
		owner = inf;
		position = in;
	}
	
	/**
	 * Supports the DJ whose id was captured (DjListResponseHandler2 passes the page's DJ id) on the
	 * holder's owner.
	 */
	public final void onClick(View v) {
		MIDJUI.selectSecretary(owner.owner, position);
	}
	
}
