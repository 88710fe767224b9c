/*
 * Finishes the BaseFragmentUI fixed at construction on any broadcast it is registered for; the
 * intent's action is not checked.
 */
package com.caldevo.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the screen on the app's exit broadcast.
 */
final class ExitReceiver extends BroadcastReceiver {
	ExitReceiver(BaseFragmentUI ui) {
		owner = ui;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.finish();
	}
	final BaseFragmentUI owner;
}
