/*
 * Keeps AudioListUI.dataSource pointing at the player service's binder interface while bound, and
 * resets it to null on disconnect so callers can test for null before using it.
 */
package com.caldevo.edrive.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioListConnection implements ServiceConnection {
	final AudioListUI ui;
	
	AudioListConnection(AudioListUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		ui.dataSource = PlayerStub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		ui.dataSource = null;
	}

}
