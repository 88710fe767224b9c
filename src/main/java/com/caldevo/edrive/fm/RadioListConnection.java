/*
 * Mirrors the player service binding into RadioListUI.dataSource: it is set to the binder
 * interface on connect and cleared on disconnect. RadioItemClickListener checks it for null before
 * use.
 */
package com.caldevo.edrive.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class RadioListConnection implements ServiceConnection {
	final RadioListUI activity;
	
	RadioListConnection(RadioListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.activity.dataSource = PlayerStub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.activity.dataSource = null;
	}

}
