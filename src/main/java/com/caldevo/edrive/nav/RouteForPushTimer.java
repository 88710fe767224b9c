/*
 * Drives the pushed-route start button's countdown label; the start and cancel listeners cancel it
 * early.
 */
package com.caldevo.edrive.nav;

import android.os.CountDownTimer;

/**
 * Eight-second countdown that calls startNavi when it ends.
 */
final class RouteForPushTimer extends CountDownTimer{
    final RouteForPushUI activity;
		
	RouteForPushTimer(RouteForPushUI activity)
	{
		super(8000, 1000);
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		RouteForPushUI.startNavi(activity);
    } 
	@Override
	public final void onTick(long millisUntilFinished) {
		// Example: 5990 ms left gives 5990 / 1000 - 1 = 4 in the label.
		activity.naviFlagButton.setText("开始导航("+((millisUntilFinished / 1000)-1)+")");
    }
}
