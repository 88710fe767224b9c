/*
 * Makes a tapped map marker the single route destination and asks the address map screen to
 * compute a route to it.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;

final class AddMapMarkerClickListener implements OnClickListener{
    final AddMapAddressUI activity;
	
	private final Marker marker;
	
	AddMapMarkerClickListener(AddMapAddressUI activity,Marker marker)
	{
		this.activity = activity;
		this.marker = marker;
	}
	
	@Override
	public final void onClick(View v) {
		// Latitude and longitude are stored as strings under endx and endy; clearing endPoints
		// first leaves exactly one destination for calculateRoute.
		activity.addressExtras.put("endx", marker.getPosition().latitude+"");
		activity.addressExtras.put("endy", marker.getPosition().longitude+"");
		NaviLatLng tempLatLng = new NaviLatLng(marker.getPosition().latitude, marker.getPosition().longitude);
		activity.endPoints.clear();
		activity.endPoints.add(tempLatLng);
		activity.calculateRoute();
	}
}
