/*
 * Holds the owning screen, which serves as the context both for the connectivity check and for the
 * toast. The intent's action is never looked at, so any broadcast this receiver is registered for
 * triggers the check.
 */
package com.caldevo.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.caldevo.mi.util.NetworkUtil;

/**
 * Tells the user when a connectivity change leaves the device offline.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
	ConnectivityReceiver(BaseFragmentUI ui) {
		owner = ui;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!NetworkUtil.isConnected(owner)) {
			Toast.makeText(owner, "网络不可用", Toast.LENGTH_SHORT).show();
		}
	}
	final BaseFragmentUI owner;
}
