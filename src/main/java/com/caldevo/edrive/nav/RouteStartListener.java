/*
 * Starts navigation at once and cancels the route countdown, so RouteTimer.onFinish does not start
 * it again.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteStartListener implements OnClickListener{
	final RouteUI activity;
	
	RouteStartListener(RouteUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RouteUI.startNavi(activity); 
		activity.timer.cancel();
	}
}
