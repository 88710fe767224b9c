package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Handles a strategy choice: closes the popup and shows the chosen label.
 */
final class RouteStrategyListener implements OnClickListener{
	final AddMapAddressUI activity;
	
	RouteStrategyListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.popupHelper.dismiss();
		// Ids not listed here leave the label as it was, but the popup is still closed.
		switch (v.getId()) {
		case R.id.equipment_controlling_ll_chuli:
			activity.strategyView.setText("速度优先");
			break;
		case R.id.equipment_controlling_ll_jieneng:
			activity.strategyView.setText("花费最少");
			break;
		case R.id.equipment_controlling_ll_fengye:
			activity.strategyView.setText("距离最短");
			break;
		case R.id.equipment_controlling_ll_staus:
			activity.strategyView.setText("不走高速");
			break;
		case R.id.equipment_controlling_ll_mode:
			activity.strategyView.setText("时间最短且躲避拥堵");
			break;
		case R.id.equipment_controlling_ll_fan:
			activity.strategyView.setText("不走收费道路且躲避拥堵");
			break;
		}		
	}
}
