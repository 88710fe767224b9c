/*
 * Two-second countdown that toasts a preparing message on each one-second tick, then restores the
 * confirm button's focus and starts navigation.
 */
package com.caldevo.edrive.nav;

import android.os.CountDownTimer;
import android.widget.Toast;

final class AddMapStartTimer extends CountDownTimer{
    final AddMapAddressUI activity;
		
	AddMapStartTimer(AddMapAddressUI activity)
	{
		super(2000, 1000);
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		// Gives back the focus AddMapNavListener removed, before navigation starts.
		activity.confirmButton.setFocusable(true);
		activity.startNavi();
    }
	
	@Override
	public final void onTick(long millisUntilFinished) {
		Toast.makeText(activity, "导航准备开始。。。", Toast.LENGTH_SHORT).show();
    }
}
