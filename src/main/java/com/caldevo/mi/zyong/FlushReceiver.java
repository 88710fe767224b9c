/*
 * Reloads MIDJUI through its refresh method when a broadcast with the action mi_dj_flush arrives,
 * and ignores other actions.
 */
package com.caldevo.mi.zyong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FlushReceiver extends BroadcastReceiver {

	final MIDJUI owner;

	FlushReceiver(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("mi_dj_flush")) {
			owner.refresh();
		}
	}

}
