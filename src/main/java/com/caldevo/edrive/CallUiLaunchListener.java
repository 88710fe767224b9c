/*
 * Handles a tap on the option in the popup held in threePopup by closing that popup and stopping
 * the player service if it is bound and playing. It then opens CallToUI, sets "three_setup" to "0"
 * and finishes the main activity.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.CallToUI;

final class CallUiLaunchListener implements View.OnClickListener {

	CallUiLaunchListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.threePopup.dismiss();
		// playerService is null until the service connects. A RemoteException from it is only
		// printed, so the switch to the call screen still happens.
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
