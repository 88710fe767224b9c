/*
 * Starts the call screen, handing it the stored member id and the map screen's default city.
 */
package com.caldevo.edrive.nav;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.CallToUI;

final class AddMapCallListener implements OnClickListener{

	final AddMapAddressUI activity;	
	AddMapCallListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The call screen reads these two extras; defaultCity is also printed to standard output
		// before launch.
		Intent intent3 = new Intent(activity,CallToUI.class);
		intent3.putExtra("member_id", UserDataStore.getString2(activity, "member_id"));
		intent3.putExtra("toCity", activity.defaultCity);
		System.out.println("所在城市："+activity.defaultCity);
		activity.startActivity(intent3);
	}
}
