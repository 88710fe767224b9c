/*
 * Keeps MusicUI's player field in step with the bound player service: set from the binder on
 * connect, set to null on disconnect.
 */
package com.caldevo.edrive.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldevo.edrive.fm.PlayerStub;

final class MusicServiceConnection implements ServiceConnection {
	MusicServiceConnection(MusicUI activity) {
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName className, IBinder service) {
		this.activity.player = PlayerStub.asInterface(service);
	}

	public final void onServiceDisconnected(ComponentName className) {
		this.activity.player = null;
	}

	final MusicUI activity;
}
