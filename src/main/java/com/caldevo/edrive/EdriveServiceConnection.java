/*
 * Keeps ui.playerService in step with the bound player service. On connect it holds the proxy from
 * PlayerStub.asInterface, and on disconnect it is reset to null, so callers must check for null
 * before use.
 */
package com.caldevo.edrive;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class EdriveServiceConnection implements ServiceConnection {	final EdriveMainUI ui;
	EdriveServiceConnection(EdriveMainUI ui)
	{
		this.ui = ui;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		ui.playerService = com.caldevo.edrive.fm.PlayerStub.asInterface(service);	}	@Override
	public final void onServiceDisconnected(ComponentName name) {
		ui.playerService = null;
	}}
