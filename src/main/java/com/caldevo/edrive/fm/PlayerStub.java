package com.caldevo.edrive.fm;

import android.os.Binder;
import android.os.IBinder;

/**
 * The binder PlayerService hands out. The service runs in the app's own process, so a client's
 * binder is the service's own object.
 */
public abstract class PlayerStub extends Binder implements IPlayer {

	public static IPlayer asInterface(IBinder binder) {
		return binder instanceof IPlayer ? (IPlayer) binder : null;
	}
}
