package com.caldevo.mi.mi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldevo.edrive.fm.PlayerStub;

final class ServiceBindingConnection implements ServiceConnection {

	final FragmentCall fragment;

	ServiceBindingConnection(FragmentCall fragment) {
		this.fragment = fragment;
	}

	/**
	 * Set on connect and cleared on disconnect, so player is null after the service goes
	 * away.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		fragment.player = PlayerStub.asInterface(binder);

	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {

		fragment.player = null;

	}

}
