package com.caldevo.mi.zyong;

import android.view.View;

final class SecretaryClickListener implements View.OnClickListener {

	final MIDJUIHolder owner;
	private final int position;
	
	SecretaryClickListener(MIDJUIHolder inf, int in) {
		owner = inf;
		position = in;
	}
	
	/**
	 * Selects the secretary at the captured position on the holder's ui.
	 */
	public final void onClick(View v) {
		MIDJUI.selectSecretary(owner.ui, position);
	}
	
}
