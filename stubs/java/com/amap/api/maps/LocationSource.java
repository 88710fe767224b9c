// Plain stand-in for the AMap map SDK's location source (com.amap.api.maps.LocationSource): the map activates it
// while its location layer is on (AMap.setMyLocationEnabled(true), between MapView.onResume and onPause) and the
// source passes fixes to the listener it was given.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
