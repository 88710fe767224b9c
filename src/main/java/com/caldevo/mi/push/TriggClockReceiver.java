package com.caldevo.mi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TriggClockReceiver extends BroadcastReceiver {
	/**
	 * Any broadcast delivered here is accepted and ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
