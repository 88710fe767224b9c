package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteForPushCancelListener implements OnClickListener{
	final RouteForPushUI activity;
	
	RouteForPushCancelListener(RouteForPushUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Cancels the timer so onFinish does not call startNavi later.
		RouteForPushUI.startNaviWithFlag(activity); 
		activity.timer.cancel();
	}
}
