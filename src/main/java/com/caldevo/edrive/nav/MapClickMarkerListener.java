/*
 * Returns the tapped marker to the caller as the chosen point: title, snippet, latitude and
 * longitude go into the result intent, then the map screen finishes.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.maps.model.Marker;

final class MapClickMarkerListener implements OnClickListener{
	final MapClickUI activity;
	
	private final Marker marker;
	
	MapClickMarkerListener(MapClickUI activity,Marker marker)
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
		// RESULT_OK lets SetPointUI.onActivityResult pass this intent on unchanged to its own
		// caller.
		activity.setResult(Activity.RESULT_OK,intent);	
		activity.finish();
	}
}
