/*
 * Handles the six route-strategy popup buttons: it closes the popup, then writes the chosen
 * strategy's label into the strategy text view.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class RouteStrategyListener implements OnClickListener{
	final AddMapAddressUI activity;
	
	RouteStrategyListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.popupHelper.dismiss();
		// A click from a view with any other id only dismisses the popup and leaves the label
		// unchanged.
		switch (v.getId()) {
		case R.id.btn_choose_one:
			activity.strategyView.setText("速度优先");
			break;
		case R.id.btn_choose_two:
			activity.strategyView.setText("花费最少");
			break;
		case R.id.btn_choose_three:
			activity.strategyView.setText("距离最短");
			break;
		case R.id.btn_choose_four:
			activity.strategyView.setText("不走高速");
			break;
		case R.id.btn_choose_five:
			activity.strategyView.setText("时间最短且躲避拥堵");
			break;
		case R.id.btn_choose_six:
			activity.strategyView.setText("不走收费道路且躲避拥堵");
			break;
		}		
	}
}
