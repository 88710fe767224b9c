/*
 * Shows the route-strategy popup anchored to the strategy text view at the bottom centre of the
 * window, with no offset; RouteStrategyListener dismisses it.
 */
package com.caldevo.edrive.nav;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

final class RouteStrategyPopupListener implements OnClickListener{
	final AddMapAddressUI activity;
	
	RouteStrategyPopupListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.popupHelper.showAtLocation(activity.strategyView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
