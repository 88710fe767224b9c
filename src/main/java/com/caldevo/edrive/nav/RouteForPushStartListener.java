/*
 * Starts navigation at once on click and cancels the eight-second countdown, so
 * RouteForPushTimer.onFinish does not start it a second time.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteForPushStartListener implements OnClickListener{
	final RouteForPushUI activity;
	
	RouteForPushStartListener(RouteForPushUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RouteForPushUI.startNavi(activity); 
		activity.timer.cancel();
	}
}
