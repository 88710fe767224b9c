/*
 * Keeps SearchUI.playerControl in step with the player service binding: set on connect, null after
 * disconnect. AudioDetailCallback checks it before building a playlist.
 */
package com.caldevo.edrive.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SearchConnection implements ServiceConnection {
	final SearchUI activity;
	
	SearchConnection(SearchUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.activity.playerControl = PlayerStub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) { 
		this.activity.playerControl = null;
	}

}
