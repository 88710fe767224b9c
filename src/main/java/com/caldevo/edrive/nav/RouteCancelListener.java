/*
 * Starts navigation through startNaviWithFlag, then cancels the route countdown so its onFinish
 * cannot start navigation again.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteCancelListener implements OnClickListener {
	final RouteUI activity;
	
	RouteCancelListener(RouteUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RouteUI.startNaviWithFlag(activity); 
		activity.timer.cancel();
	}
}
