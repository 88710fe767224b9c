/*
 * Sends the tapped point-of-interest marker back as the screen's result, with title, snippet,
 * latitude and longitude as extras, then closes the view.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.maps.model.Marker;

final class PoiViewMarkerClickListener implements OnClickListener{
	final PoiViewUI activity;
	private final Marker marker;
	
	PoiViewMarkerClickListener(PoiViewUI activity,Marker marker)
	{
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", marker.getTitle());
		intent.putExtra("snippet", marker.getSnippet());
		intent.putExtra("lat", marker.getPosition().latitude);
		intent.putExtra("lon", marker.getPosition().longitude);
		// The title, lat and lon keys match MapClickMarkerListener and SetPointItemClickListener,
		// so a caller can read any of these results the same way.
		activity.setResult(Activity.RESULT_OK,intent);	
		activity.finish();		
	}	
}
