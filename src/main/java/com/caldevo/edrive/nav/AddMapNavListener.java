/*
 * Recalculates the route to the destination saved under endx and endy in the user data store, or
 * shows a no-driving-record alert when endx is empty.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.navi.model.NaviLatLng;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;

final class AddMapNavListener implements OnClickListener{

	final AddMapAddressUI activity;
	
	AddMapNavListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Focus is taken from the confirm button here; AddMapStartTimer.onFinish gives it back.
		activity.confirmButton.setFocusable(false);
		if(!UserDataStore.getString2(activity, "endx").equals(""))
		{			
			// Example: endx "39.9" and endy "116.4" become one NaviLatLng(39.9, 116.4), which
			// replaces any earlier endpoints.
			NaviLatLng tempLatLng = new NaviLatLng(Double.parseDouble(UserDataStore.getString2(activity, "endx")), Double.parseDouble(UserDataStore.getString2(activity, "endy")));
			activity.endPoints.clear();
			activity.endPoints.add(tempLatLng);
			activity.calculateRoute();
		
		}
		else
		{
			DialogHelper.showAlertDialog(activity, "无行驶记录");
		}
	}
	
}
