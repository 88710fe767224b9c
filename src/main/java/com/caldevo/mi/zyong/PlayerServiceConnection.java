/*
 * Keeps MyMIDJUI.playerService in step with the PlayerService binding. It holds the
 * PlayerStub.asInterface result while connected and null after a disconnect, so callers must check
 * for null.
 */
package com.caldevo.mi.zyong;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldevo.edrive.fm.PlayerStub;

final class PlayerServiceConnection implements ServiceConnection {

	final MyMIDJUI owner;
	
	PlayerServiceConnection(MyMIDJUI inf) {
		owner = inf;
	}
	
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.playerService = PlayerStub.asInterface(service);
	}

	public final void onServiceDisconnected(ComponentName name) {
		owner.playerService = null;
	}

}
