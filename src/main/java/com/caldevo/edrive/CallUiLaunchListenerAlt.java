/*
 * Does the same steps as CallUiLaunchListener: it closes threePopup and stops any playback that is
 * running. It then starts CallToUI, stores "0" under "three_setup" and finishes the main activity,
 * so Back does not return here.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.CallToUI;

final class CallUiLaunchListenerAlt implements View.OnClickListener {

	CallUiLaunchListenerAlt(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.threePopup.dismiss();
		// The null check covers the state before the service binds. A failed remote call is logged
		// and the remaining steps still run.
		if (activity.playerService != null) {
			try {
				if (activity.playerService.isPlaying()) {
					activity.playerService.stop();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		com.umeng.a.g.a(activity, "3");
		activity.startActivity(new Intent(activity, CallToUI.class));
		UserDataStore.putString2(activity, "three_setup", "0");
		activity.finish();
	}
}
