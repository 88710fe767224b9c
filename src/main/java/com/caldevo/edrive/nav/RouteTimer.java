/*
 * Counts down on the route screen's start button label and starts navigation at the end, unless
 * RouteStartListener or RouteCancelListener cancels it.
 */
package com.caldevo.edrive.nav;

import android.os.CountDownTimer;

/**
 * Eight-second countdown that calls RouteUI.startNavi when it ends.
 */
final class RouteTimer extends CountDownTimer{
    final RouteUI activity;
		
	RouteTimer(RouteUI activity)
	{
		super(8000, 1000);
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		RouteUI.startNavi(activity);
    } 
	@Override
	public final void onTick(long millisUntilFinished) {
		// Example: 2990 ms left gives 2990 / 1000 - 1 = 1 in the label.
		activity.naviFlagButton.setText("开始导航("+((millisUntilFinished / 1000)-1)+")");
    }
}
