/*
 * Publishes the player service binder to VoiceLaunchUI as playerControl, wrapped by
 * PlayerStub.asInterface, and sets it back to null on disconnect. VoiceAudioHandler checks
 * playerControl and skips playback while it is null.
 */
package com.caldevo.edrive.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class VoiceServiceConnection implements ServiceConnection {
	VoiceServiceConnection(VoiceLaunchUI voiceLaunchUI) {
		this.voiceLaunchUI = voiceLaunchUI;
	}
	
	final VoiceLaunchUI voiceLaunchUI;
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		this.voiceLaunchUI.playerControl = PlayerStub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		this.voiceLaunchUI.playerControl = null;
	}

}
