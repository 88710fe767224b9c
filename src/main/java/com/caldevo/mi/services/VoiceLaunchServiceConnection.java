/*
 * Keeps VoiceLaunchFmService.player in step with the player binding. It stores the PlayerStub
 * interface on connect and sets it back to null on disconnect, which is why AudioSearchHandler
 * checks for null before playing.
 */
package com.caldevo.mi.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldevo.edrive.fm.PlayerStub;

final class VoiceLaunchServiceConnection implements ServiceConnection {

	final VoiceLaunchFmService service;
	
	VoiceLaunchServiceConnection(VoiceLaunchFmService service) {
		this.service = service;
	}
	
	@Override
	public final void onServiceConnected(ComponentName cn, IBinder ibinder) {
		service.player = PlayerStub.asInterface(ibinder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName cn) {
		service.player = null;
	}

}
