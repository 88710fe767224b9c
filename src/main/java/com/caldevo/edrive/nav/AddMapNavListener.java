package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.navi.model.NaviLatLng;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.PrefsHelper;

final class AddMapNavListener implements OnClickListener{

	final AddMapAddressUI activity;
	
	AddMapNavListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// AddMapStartTimer.onFinish makes the button focusable again.
		activity.confirmButton.setFocusable(false);
		// An empty endx means no saved trip. endx is read as latitude and endy as longitude.
		if(!PrefsHelper.getString(activity, "endx").equals(""))
		{			
			NaviLatLng tempLatLng = new NaviLatLng(Double.parseDouble(PrefsHelper.getString(activity, "endx")), Double.parseDouble(PrefsHelper.getString(activity, "endy")));
			// Leaves exactly one end point.
			activity.endPoints.clear();
			activity.endPoints.add(tempLatLng);
			AddMapAddressUI.access$2000(activity);
		
		}
		else
		{
			DialogHelper.showAlertDialog(activity, "无行驶记录");
		}
	}
	
}
