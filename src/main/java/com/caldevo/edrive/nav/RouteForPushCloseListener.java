/*
 * Closes the pushed-route screen when clicked; navigation is not started here.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteForPushCloseListener implements OnClickListener {
	final RouteForPushUI activity;
	
	RouteForPushCloseListener(RouteForPushUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
