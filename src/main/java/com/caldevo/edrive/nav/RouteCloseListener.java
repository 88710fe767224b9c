/*
 * Closes the route screen when its close control is clicked, with no other work.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteCloseListener implements OnClickListener {
	final RouteUI activity;
	
	RouteCloseListener(RouteUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
